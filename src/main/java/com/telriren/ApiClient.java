package com.telriren;

/** The SDK's API client that package queries go through. */
public interface ApiClient {
}
