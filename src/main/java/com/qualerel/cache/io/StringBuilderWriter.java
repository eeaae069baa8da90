package com.qualerel.cache.io;

import java.io.Serializable;
import java.io.Writer;

/**
 * Implementation of {@link Writer} that writes characters to a {@link StringBuilder}.
 *
 */
public class StringBuilderWriter extends Writer implements Serializable {

    /** Serializable version UID. */
    private static final long serialVersionUID = 1L;
    /**
     * The builder that receives all written characters.
     */
    private final StringBuilder builder;

    public StringBuilderWriter() {
        builder = new StringBuilder();
    }

    public StringBuilderWriter(final int capacity) {
        builder = new StringBuilder(capacity);
    }

    /**
     * Substituting a builder keeps the field non-null, so no later append or write has to test it.
     */
    public StringBuilderWriter(final StringBuilder builder) {
        //we must guard it for it will be reference in append method
        this.builder = builder != null ? builder : new StringBuilder();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void flush() {
    }

    /**
     * Returns the underlying builder.
     *
     * @return The underlying builder
     */
    public StringBuilder getBuilder() {
        // This is the live builder, not a copy. Edits through it appear in later output and in
        // toString.
        return builder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Writer append(CharSequence value) {
        builder.append(value);
        return this;
    }

   /**
    * {@inheritDoc}
    */
    @Override
    public Writer append(char value) {
        builder.append(value);
        return this;
    }

   /**
    * {@inheritDoc}
    */
    @Override
    public Writer append(final CharSequence value, final int start, final int end) {
        // start and end are indices, not an offset and length as in write. For example, ("abcdef",
        // 1, 3) appends "bc".
        builder.append(value, start, end);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(final char[] value, final int offset, final int length) {
        // Null arrays and strings are ignored here. The append methods instead follow
        // StringBuilder, which appends "null" for a null CharSequence.
        if (value != null) {
            builder.append(value, offset, length);
        }
    }

   /**
    * {@inheritDoc}
    */
    @Override
    public void write(final String value) {
        if (value != null) {
            builder.append(value);
        }
    }

    /**
     * Returns {@link StringBuilder#toString()}.
     *
     * @return The contents of the String builder.
     */
    @Override
    public String toString() {
        return builder.toString();
    }

}
