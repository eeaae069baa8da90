package com.qualerel.urlroute.annotation;

/**
 * Who may open a route: OUTER routes may also be opened from outside links (a tapped link, a
 * notification), INNER routes only from inside the app; the router rejects an INNER route that
 * came in from outside.
 */
public enum Visibility {
    OUTER,
    INNER
}
