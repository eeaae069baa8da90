package crypto.digest;

/**
 * The 64-bit-word digests' common base (SHA-384, SHA-512): spongycastle's LongDigest, plus the
 * running state as bytes that its encodable digests give.
 */
public abstract class LongBlockDigest extends org.spongycastle.crypto.digests.LongDigest {
  protected LongBlockDigest() {
  }

  protected LongBlockDigest(LongBlockDigest digest) {
    super(digest);
  }

  @Override
  public byte[] getEncodedState() {
    byte[] encoded = new byte[getEncodedStateSize()];
    populateState(encoded);
    return encoded;
  }
}
