package crypto.digest;

public abstract class ByteBlockDigest implements org.spongycastle.crypto.ExtendedDigest, org.spongycastle.util.Memoable {
  /**
   * Holds a partial 4-byte word. Between calls bufferOffset stays in 0..3, because a full buffer
   * is passed to processWord and cleared at once.
   */
  public final byte[] buffer = new byte[4];
  public int bufferOffset = 0;

  /**
   * <p>The number of bytes that have been processed.</p>
   */
  public long byteCount;

  /**
   * <p>Processes this block to update the Hash state.</p>
   */
  public abstract void processBlock();

  /**
   * <p>Processes a word (for whatever notion of word) from the given
   * block.</p>
   *
   * @param block the byte block.
   * @param index the start of the word.
   */
  public abstract void processWord(int index, byte[] block);

  /**
   * <p>Processes the length.</p>
   *
   * @param bitLength the length of the processed input, in bits.
   */
  public abstract void processLength(long bitLength);

  /**
   * <p>Constructor which allows only descendants to instantiate.</p>
   */
  public ByteBlockDigest() {
  }

  /**
   * <p>Copy Constructor which sets the internal configuration to
   * <code>hashAlg</code></p>
   *
   * @param hashAlg the value for internal configuration.
   */
  public ByteBlockDigest(ByteBlockDigest hashAlg) {
    copyIn(hashAlg);
  }

  /**
   * <p>Finishes off the digest to a well defined state.</p>
   */
  public void finish() {
    // The length is taken before padding, because update below increases byteCount. For
    // example, 3 bytes gives 24 bits.
    long bitLength = byteCount << 3;

    /*
     * this adds a 1 bit to the 'end' of the message.
     */
    update((byte) 128);

    // Zero bytes pad the input out to a word boundary, so the length lands in whole words.
    while (bufferOffset != 0) {
      update((byte) 0);
    }

    processLength(bitLength);

    processBlock();
  }

  /**
   * <p>Copies the buffered input and byte count from another instance.</p>
   *
   * @param in the instance of <code>ByteBlockDigest</code> from which
   *           to copy state.
   */
  public void copyIn(ByteBlockDigest in) {
    System.arraycopy(in.buffer, 0, this.buffer, 0, in.buffer.length);

    this.bufferOffset = in.bufferOffset;
    this.byteCount = in.byteCount;
  }

  @Override
  public void update(final byte[] input, final int inOff, final int len) {
    // A negative len is treated as zero.
    int length = Math.max(0, len);

    int i = 0;
    // The pending partial word is topped up first. The loop stops after one full word so the bulk
    // loop can read straight from input.
    if (bufferOffset != 0) {
      while (i < length) {
        buffer[bufferOffset++] = input[i++ + inOff];
        if (bufferOffset == 4) {
          processWord(0, buffer);
          bufferOffset = 0;
          break;
        }
      }
    }

    // This parses as ((length - i) & ~3) + i, i.e. the end of the whole words left. For example,
    // length 11 and i 2 give limit 10, leaving one byte buffered.
    int limit = (length - i & ~3) + i;

    for (; i < limit; i += 4) {
      processWord(i + inOff, input);
    }

    while (i < length) {
      buffer[bufferOffset++] = input[i++ + inOff];
    }

    // The count includes bytes that are still buffered.
    byteCount += length;
  }

  public void reset() {
    byteCount = 0;

    bufferOffset = 0;
    for (int i = 0; i < buffer.length; i++) {
      buffer[i] = 0;
    }
  }

  public void update(byte input) {
    buffer[bufferOffset++] = input;

    if (bufferOffset == buffer.length) {
      processWord(0, buffer);
      bufferOffset = 0;
    }

    byteCount++;
  }

  /** The digest's block length in bytes (64, a 512-bit block). */
  public int getByteLength() {
    return 64;
  }
}
