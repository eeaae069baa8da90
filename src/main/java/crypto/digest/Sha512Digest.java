/*
 * Computes SHA-512 on top of LongBlockDigest, which supplies the buffering, padding, block
 * processing and the H1..H8 state words. reset loads the SHA-512 initial values after the base
 * reset. doFinal finishes the hash, writes all eight state words as the 64-byte result and then
 * resets.
 */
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
  public org.spongycastle.util.Memoable copy() {
    // Copying goes through the LongBlockDigest copy constructor, which receives this instance.
    return new Sha512Digest(this);
  }

  /**
   * 返回与 {@link #doFinal(byte[], int)} 兼容的 SHA-512 摘要字节数。
   */
  @Override
  public int getDigestSize() {
    return 64;
  }

  /**
   * 关闭摘要，产生最终的摘要值。{@link #reset} 方法将被调用。
   */
  @Override
  public int doFinal(byte[] out, int outputOffset) {
    finish();

    // Each state word takes 8 bytes, at offsets 0 through 56, so out needs at least outputOffset +
    // 64 bytes.
    ImageLoader.putLong(out, outputOffset, H1);
    ImageLoader.putLong(out, outputOffset + 8, H2);
    ImageLoader.putLong(out, outputOffset + 16, H3);
    ImageLoader.putLong(out, outputOffset + 24, H4);
    ImageLoader.putLong(out, outputOffset + 32, H5);
    ImageLoader.putLong(out, outputOffset + 40, H6);
    ImageLoader.putLong(out, outputOffset + 48, H7);
    ImageLoader.putLong(out, outputOffset + 56, H8);

    reset();

    return 64;
  }

  /**
   * 将给定对应的 SHA-512 摘要状态到当前摘要中。
   *
   * @param out 对应的 SHA-512 摘要。
   */
  @Override
  public void reset(org.spongycastle.util.Memoable out) {
    // A Memoable that isn't a Sha512Digest fails this cast with ClassCastException.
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

    H1 = 0x6a09e667f3bcc908L;
    H2 = 0xbb67ae8584caa73bL;
    H3 = 0x3c6ef372fe94f82bL;
    H4 = 0xa54ff53a5f1d36f1L;
    H5 = 0x510e527fade682d1L;
    H6 = 0x9b05688c2b3e6c1fL;
    H7 = 0x1f83d9abfb41bd6bL;
    H8 = 0x5be0cd19137e2179L;
  }

  public Sha512Digest() {
  }

  public Sha512Digest(LongBlockDigest digest) {
    super(digest);
  }
}
