// Stand-in for the LINE SDK's com.linecorp.linesdk.openchat.OpenChatCategory: only named as a field
// type.
package com.linecorp.linesdk.openchat;

public enum OpenChatCategory {
}
