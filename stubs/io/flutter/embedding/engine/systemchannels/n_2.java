// Stand-in for a shrunk (R8-renamed) Flutter type, io.flutter.embedding.engine.systemchannels.n_2:
// project code only stores a reference of this type and never calls into it.
package io.flutter.embedding.engine.systemchannels;

public final class n_2 {
}
