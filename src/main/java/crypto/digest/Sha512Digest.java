package crypto.digest;

import app.billing.ImageLoader;

/**
 * SHA-512 摘要实现。
 */
public final class Sha512Digest extends LongBlockDigest {
  /**
   * 基于当前实例创建新的 {@code Sha512Digest} 副本。
   */
  @Override
  public org.spongycastle.util.d a() {
    return new Sha512Digest(this);
  }

  /**
   * 返回与 {@link #c(int, byte[])} 兼容的 SHA-512 摘要字节数。
   */
  @Override
  public int b() {
    return 64;
  }

  /**
   * 关闭摘要，产生最终的摘要值。{@link #reset} 方法将被调用。
   */
  @Override
  public int c(int outputOffset, byte[] out) {
    finish();

    // All eight 64-bit words are written, 64 bytes in total, so out needs at least outputOffset +
    // 64.
    ImageLoader.putLong(out, outputOffset, h0);
    ImageLoader.putLong(out, outputOffset + 8, h1);
    ImageLoader.putLong(out, outputOffset + 16, h2);
    ImageLoader.putLong(out, outputOffset + 24, h3);
    ImageLoader.putLong(out, outputOffset + 32, h4);
    ImageLoader.putLong(out, outputOffset + 40, h5);
    ImageLoader.putLong(out, outputOffset + 48, h6);
    ImageLoader.putLong(out, outputOffset + 56, h7);

    // Resets to the SHA-512 start values so the instance can be reused.
    reset();

    return 64;
  }

  /**
   * 将给定对应的 SHA-512 摘要状态到当前摘要中。
   *
   * @param out 对应的 SHA-512 摘要。
   */
  @Override
  public void e(org.spongycastle.util.d out) {
    // Anything other than a Sha512Digest throws ClassCastException.
    copyIn((Sha512Digest) out);
  }

  /**
   * <p>Returns the algorithm name</p>
   */
  @Override
  public String getAlgorithmName() {
    return "SHA-512";
  }

  /**
   * 重置为 SHA-512 的初始哈希值。
   */
  @Override
  public void reset() {
    super.reset();

    // Standard SHA-512 initial values; changing any alters every digest.
    h0 = 0x6a09e667f3bcc908L;
    h1 = 0xbb67ae8584caa73bL;
    h2 = 0x3c6ef372fe94f82bL;
    h3 = 0xa54ff53a5f1d36f1L;
    h4 = 0x510e527fade682d1L;
    h5 = 0x9b05688c2b3e6c1fL;
    h6 = 0x1f83d9abfb41bd6bL;
    h7 = 0x5be0cd19137e2179L;
  }

  public Sha512Digest() {
  }

  public Sha512Digest(LongBlockDigest digest) {
    super(digest);
  }
}
