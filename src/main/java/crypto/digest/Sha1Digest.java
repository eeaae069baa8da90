/*
 * Computes SHA-1 on top of ByteBlockDigest, which gathers input bytes into 4-byte words and hands
 * each one to processWord. processWord packs each word into schedule, and once 16 are held it
 * calls processBlock, which folds the block into h0..h4. finish pads the input to a word boundary,
 * and processLength then puts the 64-bit bit count in words 14 and 15 before the last processBlock
 * runs. doFinal writes the five state words as the 20-byte result and resets, so one instance can
 * hash again. copy and reset(Memoable) carry both the buffered bytes and the block state between
 * instances.
 */
package crypto.digest;

import app.billing.ImageLoader;

/**
 * SHA-1 摘要实现。
 */
public final class Sha1Digest extends ByteBlockDigest {

  /**
   * h0..h4 hold the running 160-bit chaining value, and reset loads the SHA-1 initial values into
   * them.
   */
  public int h0;
  public int h1;
  public int h2;
  public int h3;
  public int h4;
  /**
   * Holds 80 words: entries 0..15 take the current block's input words, and processBlock rebuilds
   * entries 16..79 for every block.
   */
  public int[] schedule;
  /**
   * Counts the words already placed in the current block, from 0 to 15; reaching 16 triggers
   * processBlock.
   */
  public int wordIndex;

  /**
   * 基于当前实例创建新的 {@code Sha1Digest} 副本。
   */
  @Override
  public org.spongycastle.util.Memoable copy() {
    // The copy constructor copies only the byte buffer and count and leaves schedule unset, so the
    // 80-word array has to exist before copyState copies into it.
    Sha1Digest digest = new Sha1Digest(this);
    digest.schedule = new int[80];
    digest.copyState(this);
    return digest;
  }

  /**
   * 返回与 {@link #doFinal(byte[], int)} 兼容的 SHA-1 摘要字节数。
   */
  @Override
  public int getDigestSize() {
    return 20;
  }

  /**
   * 关闭摘要，产生最终的摘要值。{@link #reset} 方法将被调用。
   */
  @Override
  public int doFinal(byte[] out, int outputOffset) {
    finish();

    // The state words go out at offsets 0, 4, 8, 12 and 16, so out needs at least outputOffset +
    // 20 bytes.
    ImageLoader.putInt(h0, outputOffset, out);
    ImageLoader.putInt(h1, outputOffset + 4, out);
    ImageLoader.putInt(h2, outputOffset + 8, out);
    ImageLoader.putInt(h3, outputOffset + 12, out);
    ImageLoader.putInt(h4, outputOffset + 16, out);

    // Resetting after output starts a new hash, so the same result can't be read a second time.
    reset();

    return 20;
  }

  public void copyState(Sha1Digest that) {
    h0 = that.h0;
    h1 = that.h1;
    h2 = that.h2;
    h3 = that.h3;
    h4 = that.h4;
    // Every instance built by copy or the no-argument constructor has an 80-word schedule, so both
    // lengths match.
    System.arraycopy(that.schedule, 0, this.schedule, 0, that.schedule.length);
    wordIndex = that.wordIndex;
  }

  /**
   * 将给定对应的 SHA-1 摘要状态到当前摘要中。
   *
   * @param out 对应的 SHA-1 摘要。
   */
  @Override
  public void reset(org.spongycastle.util.Memoable out) {
    // Any other Memoable type fails this cast with ClassCastException. copyIn takes over the
    // partial word and the byte count, and copyState takes over the block state.
    Sha1Digest that = (Sha1Digest) out;
    copyIn(that);
    copyState(that);
  }

  /**
   * <p>Returns the algorithm name</p>
   */
  @Override
  public String getAlgorithmName() {
    return "SHA-1";
  }

  @Override
  public void processBlock() {
    // Each added word is the XOR of words i-3, i-8, i-14 and i-16, rotated left by one bit.
    for (int i = 16; i < 80; i++) {
      int t = this.schedule[i - 3] ^ this.schedule[i - 8] ^ this.schedule[i - 14] ^ this.schedule[i - 16];
      this.schedule[i] = t << 1 | t >>> 31;
    }

    int a = this.h0;
    int b = this.h1;
    int c = this.h2;
    int d = this.h3;
    int e = this.h4;

    int idx = 0;
    // Each pass runs five rounds and moves which variable plays each role, so after five rounds
    // the roles are back in place without any swaps. Four passes give rounds 0 to 19 with the
    // choose function and this constant.
    for (int j = 0; j < 4; j++) {
      // e = (a << 5 | a >>> 27) + ((b & c) | ((~b) & d)) + e + 0x5a827999 + w[idx++]
      e = (((a << 5) | (a >>> 27)) + ((b & c) | ((~b) & d)) + e + 0x5a827999 + this.schedule[idx++]);
      b = b << 30 | b >>> 2;

      d = (((e << 5) | (e >>> 27)) + ((a & b) | ((~a) & c)) + d + 0x5a827999 + this.schedule[idx++]);
      a = a << 30 | a >>> 2;

      c = (((d << 5) | (d >>> 27)) + ((e & a) | ((~e) & b)) + c + 0x5a827999 + this.schedule[idx++]);
      e = e << 30 | e >>> 2;

      b = (((c << 5) | (c >>> 27)) + ((d & e) | ((~d) & a)) + b + 0x5a827999 + this.schedule[idx++]);
      d = d << 30 | d >>> 2;

      a = (((b << 5) | (b >>> 27)) + ((c & d) | ((~c) & e)) + a + 0x5a827999 + this.schedule[idx++]);
      c = c << 30 | c >>> 2;
    }

    // Rounds 20 to 39 use parity, the XOR of the three words.
    for (int j = 0; j < 4; j++) {
      // e = (a << 5 | a >>> 27) + (b ^ c ^ d) + e + 0x6ed9eba1 + w[idx++]
      e = (((a << 5) | (a >>> 27)) + (b ^ c ^ d) + e + 0x6ed9eba1 + this.schedule[idx++]);
      b = b << 30 | b >>> 2;

      d = (((e << 5) | (e >>> 27)) + (a ^ b ^ c) + d + 0x6ed9eba1 + this.schedule[idx++]);
      a = a << 30 | a >>> 2;

      c = (((d << 5) | (d >>> 27)) + (e ^ a ^ b) + c + 0x6ed9eba1 + this.schedule[idx++]);
      e = e << 30 | e >>> 2;

      b = (((c << 5) | (c >>> 27)) + (d ^ e ^ a) + b + 0x6ed9eba1 + this.schedule[idx++]);
      d = d << 30 | d >>> 2;

      a = (((b << 5) | (b >>> 27)) + (c ^ d ^ e) + a + 0x6ed9eba1 + this.schedule[idx++]);
      c = c << 30 | c >>> 2;
    }

    // Rounds 40 to 59 use majority: a bit is set wherever at least two of the three inputs have it
    // set.
    for (int j = 0; j < 4; j++) {
      // e = (a << 5 | a >>> 27) + ((b & c) | (b & d) | (c & d)) + e + 0x8f1bbcdc + w[idx++]
      e = (((a << 5) | (a >>> 27)) + ((b & c) | (b & d) | (c & d)) + e + 0x8f1bbcdc + this.schedule[idx++]);
      b = b << 30 | b >>> 2;

      d = (((e << 5) | (e >>> 27)) + ((a & b) | (a & c) | (b & c)) + d + 0x8f1bbcdc + this.schedule[idx++]);
      a = a << 30 | a >>> 2;

      c = (((d << 5) | (d >>> 27)) + ((e & a) | (e & b) | (a & b)) + c + 0x8f1bbcdc + this.schedule[idx++]);
      e = e << 30 | e >>> 2;

      b = (((c << 5) | (c >>> 27)) + ((d & e) | (d & a) | (e & a)) + b + 0x8f1bbcdc + this.schedule[idx++]);
      d = d << 30 | d >>> 2;

      a = (((b << 5) | (b >>> 27)) + ((c & d) | (c & e) | (d & e)) + a + 0x8f1bbcdc + this.schedule[idx++]);
      c = c << 30 | c >>> 2;
    }

    // Rounds 60 to 79 use parity again, and idx ends at 80.
    for (int j = 0; j <= 3; j++) {
      // e = (a << 5 | a >>> 27) + (b ^ c ^ d) + e + 0xca62c1d6 + w[idx++]
      e = (((a << 5) | (a >>> 27)) + (b ^ c ^ d) + e + 0xca62c1d6 + this.schedule[idx++]);
      b = b << 30 | b >>> 2;

      d = (((e << 5) | (e >>> 27)) + (a ^ b ^ c) + d + 0xca62c1d6 + this.schedule[idx++]);
      a = a << 30 | a >>> 2;

      c = (((d << 5) | (d >>> 27)) + (e ^ a ^ b) + c + 0xca62c1d6 + this.schedule[idx++]);
      e = e << 30 | e >>> 2;

      b = (((c << 5) | (c >>> 27)) + (d ^ e ^ a) + b + 0xca62c1d6 + this.schedule[idx++]);
      d = d << 30 | d >>> 2;

      a = (((b << 5) | (b >>> 27)) + (c ^ d ^ e) + a + 0xca62c1d6 + this.schedule[idx++]);
      c = c << 30 | c >>> 2;
    }

    // The working variables are added into the state modulo 2^32 through int overflow.
    this.h0 += a;
    this.h1 += b;
    this.h2 += c;
    this.h3 += d;
    this.h4 += e;
    this.wordIndex = 0;

    // Clearing words 0..15 matters for the final block: padding only fills up to a word boundary,
    // so any words between the last input word and the length must read as zero.
    for (int i = 0; i < 16; i++) {
      this.schedule[i] = 0;
    }
  }

  @Override
  public void processLength(long bitLength) {
    // The length needs words 14 and 15, and with wordIndex at 15 there is no room, so that block
    // is processed first. Example: 56 input bytes make 14 words, and the 0x80 byte plus three
    // zeros make word 15, so an extra block follows; 55 bytes leave wordIndex at 14 and the length
    // fits.
    if (this.wordIndex > 14) {
      processBlock();
    }

    this.schedule[14] = (int) (bitLength >>> 32);
    this.schedule[15] = (int) bitLength;
  }

  @Override
  public void processWord(int offset, byte[] in) {
    int v = 0;
    // Bytes are packed big-endian. The first byte needs no mask because shifting it by 24 pushes
    // its sign bits out. Example: 0x61, 0x62, 0x63, 0x80 give 0x61626380.
    v |= (in[offset] << 24);
    v |= ((in[offset + 1] & 0xff) << 16);
    v |= ((in[offset + 2] & 0xff) << 8);
    v |= (in[offset + 3] & 0xff);
    this.schedule[this.wordIndex] = v;
    this.wordIndex++;
    if (this.wordIndex == 16) {
      processBlock();
    }
  }

  @Override
  public void reset() {
    super.reset();

    this.h0 = 0x67452301;
    this.h1 = 0xefcdab89;
    this.h2 = 0x98badcfe;
    this.h3 = 0x10325476;
    this.h4 = 0xc3d2e1f0;

    this.wordIndex = 0;
    for (int i = 0; i != this.schedule.length; i++) {
      this.schedule[i] = 0;
    }
  }

  public Sha1Digest() {
    // A new digest starts from the SHA-1 initial values with its 80-word schedule.
    this.schedule = new int[80];
    // schedule is assigned before this call because reset clears its entries.
    reset();
  }

  public Sha1Digest(ByteBlockDigest digest) {
    // Copies only the base buffer and byte count; h0..h4, schedule and wordIndex keep their
    // defaults until copyState runs.
    super(digest);
  }
}
