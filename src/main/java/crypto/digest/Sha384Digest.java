package crypto.digest;

import app.billing.ImageLoader;

/**
 * SHA-384 摘要实现。
 */
public final class Sha384Digest extends LongBlockDigest {
  /**
   * 基于当前实例创建新的 {@code Sha384Digest} 副本。
   */
  @Override
  public org.spongycastle.util.Memoable copy() {
    return new Sha384Digest(this);
  }

  /**
   * 返回与 {@link #doFinal(byte[], int)} 兼容的 SHA-384 摘要字节数。
   */
  @Override
  public int getDigestSize() {
    return 48;
  }

  /**
   * 关闭摘要，产生最终的摘要值。{@link #reset} 方法将被调用。
   */
  @Override
  public int doFinal(byte[] out, int outputOffset) {
    // Only H1..H6 are written: SHA-384 is the first 48 bytes of the state, and H7 and H8 are
    // dropped. out needs at least outputOffset + 48.
    finish();

    ImageLoader.putLong(out, outputOffset, H1);
    ImageLoader.putLong(out, outputOffset + 8, H2);
    ImageLoader.putLong(out, outputOffset + 16, H3);
    ImageLoader.putLong(out, outputOffset + 24, H4);
    ImageLoader.putLong(out, outputOffset + 32, H5);
    ImageLoader.putLong(out, outputOffset + 40, H6);

    // Resets to the SHA-384 start values so the instance can be reused.
    reset();

    return 48;
  }

  /**
   * 将给定对应的 SHA-384 摘要状态到当前摘要中。
   *
   * @param out 对应的 SHA-384 摘要。
   */
  @Override
  public void reset(org.spongycastle.util.Memoable out) {
    // Anything other than a Sha384Digest throws ClassCastException.
    copyIn((Sha384Digest) out);
  }

  /**
   * <p>Returns the algorithm name</p>
   */
  @Override
  public String getAlgorithmName() {
    return "SHA-384";
  }

  /**
   * 重置为 SHA-384 的初始哈希值。
   */
  @Override
  public void reset() {
    super.reset();

    // SHA-384 initial values. Together with the truncated output, these are what set it apart from
    // SHA-512.
    H1 = 0xcbbb9d5dc1059ed8L;
    H2 = 0x629a292a367cd507L;
    H3 = 0x9159015a3070dd17L;
    H4 = 0x152fecd8f70e5939L;
    H5 = 0x67332667ffc00b31L;
    H6 = 0x8eb44a8768581511L;
    H7 = 0xdb0c2e0d64f98fa7L;
    H8 = 0x47b5481dbefa4fa4L;
  }

  public Sha384Digest() {
  }

  public Sha384Digest(LongBlockDigest digest) {
    super(digest);
  }
}
