// Stand-in for a shrunk (R8-renamed) Flutter type, io.flutter.embedding.android.M: a pair of key
// codes, a = logical key and b = physical key, as project code reads them.
package io.flutter.embedding.android;

public class M {
    public long a;
    public long b;
}
