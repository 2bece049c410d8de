/*
 * Decodes subtitle input buffers in timestamp order from fixed pools of ten input buffers and two
 * output buffers. A caller takes one input buffer with dequeueInputBuffer, fills it and returns it
 * with queueInputBuffer, which orders it in a priority queue. dequeueOutputBuffer then decodes
 * queued buffers whose time has been reached by setPositionUs, through the subclass's decode,
 * hasOutput and createContent. Output buffers go back to the pool when their release calls
 * releaseOutputBuffer, and flush returns every queued or pending input buffer.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.PriorityQueue;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.OutputBuffer.Owner;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

/**
 * Base class for {@link SubtitleDecoder} implementations that decode queued input buffers in timestamp order.
 */
public abstract class QueuedBufferDecoder implements SubtitleDecoder {

  public final ArrayDeque<InputBuffer> availableInputBuffers;
  public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
  public final PriorityQueue<InputBuffer> queuedInputBuffers;

  public InputBuffer currentInputBuffer;

  public long queuedInputCount;
  public long positionUs;

  /**
   * Creates the decoder with its pools of input and output buffers.
   */
  public QueuedBufferDecoder() {
    availableInputBuffers = new ArrayDeque<>();
    for (var i = 0; i < 10; i++) {
      availableInputBuffers.add(new InputBuffer());
    }
    availableOutputBuffers = new ArrayDeque<>();
    for (var i = 0; i < 2; i++) {
      // Each output buffer's release routes to releaseOutputBuffer on this decoder, refilling the
      // pool.
      availableOutputBuffers.add(new OutputBuffer(this::releaseOutputBuffer));
    }
    queuedInputBuffers = new PriorityQueue<>();
  }

  @Override
  public void setPositionUs(long positionUs) {
    this.positionUs = positionUs;
  }

  @Override
  public SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
    // Only one input buffer may be out at a time; it must be queued before another is taken.
    Assertions.checkState(currentInputBuffer == null);
    if (availableInputBuffers.isEmpty()) {
      return null;
    }
    currentInputBuffer = availableInputBuffers.pollFirst();
    return currentInputBuffer;
  }

  @Override
  public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
    // Checked first so a full output pool leaves queued input untouched; later polls cannot return
    // null because at most one output buffer is taken per call.
    if (availableOutputBuffers.isEmpty()) {
      return null;
    }

    while (!queuedInputBuffers.isEmpty()) {
      InputBuffer queuedInputBuffer = Util.castNonNull(queuedInputBuffers.peek());
      // Buffers later than the playback position wait; for example, at positionUs 5000 a buffer at
      // 7000 stays queued.
      if (queuedInputBuffer.timeUs > positionUs) {
        return null;
      }

      queuedInputBuffer = Util.castNonNull(queuedInputBuffers.poll());
      SubtitleOutputBuffer outputBuffer;

      if (queuedInputBuffer.isEndOfStream()) {
        // End-of-stream buffers sort last, so this flagged buffer follows all earlier subtitles.
        outputBuffer = Util.castNonNull(pollAvailableOutputBuffer());
        outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
      } else {
        decode(queuedInputBuffer);

        if (hasOutput()) {
          Subtitle content = createContent();

          outputBuffer = Util.castNonNull(pollAvailableOutputBuffer());
          // The content is stamped with the input buffer's time and Long.MAX_VALUE as the
          // subsample offset.
          outputBuffer.setContent(queuedInputBuffer.timeUs, content, Long.MAX_VALUE);
        } else {
          // A buffer that yields no output is recycled, and the loop tries the next queued one.
          releaseInputBuffer(queuedInputBuffer);
          continue;
        }
      }

      releaseInputBuffer(queuedInputBuffer);

      return outputBuffer;
    }

    return null;
  }

  /** Returns the current output buffer, if available. */
  public final SubtitleOutputBuffer pollAvailableOutputBuffer() {
    return availableOutputBuffers.pollFirst();
  }

  /** Returns the current time, in microseconds. */
  public final long getPositionUs() {
    return positionUs;
  }

  public abstract boolean hasOutput();

  /** Creates the content for the next output buffer. */
  public abstract Subtitle createContent();

  /**
   * Decodes the {@code inputBuffer}.
   *
   * @param inputBuffer The buffer to decode.
   */
  public abstract void decode(SubtitleInputBuffer inputBuffer);

  @Override
  public void queueInputBuffer(SubtitleInputBuffer buffer) throws SubtitleDecoderException {
    Assertions.checkArgument(buffer == currentInputBuffer);
    var inputBuffer = (InputBuffer) buffer;
    // Decode-only buffers are recycled at once and never decoded.
    if (inputBuffer.isDecodeOnly()) {
      releaseInputBuffer(inputBuffer);
    } else {
      // The growing count breaks ties between buffers with equal times, keeping insertion order.
      inputBuffer.assignSequenceNumber(queuedInputCount++);
      queuedInputBuffers.add(inputBuffer);
    }
    currentInputBuffer = null;
  }

  @Override
  public void flush() {
    // Output buffers already handed out are not reclaimed here; they return through release.
    queuedInputCount = 0;
    // Both counters restart, and queued and pending input buffers return to the pool after
    // clearing.
    positionUs = 0;
    while (!queuedInputBuffers.isEmpty()) {
      releaseInputBuffer(Util.castNonNull(queuedInputBuffers.poll()));
    }
    if (currentInputBuffer != null) {
      releaseInputBuffer(currentInputBuffer);
      currentInputBuffer = null;
    }
  }

  @Override
  public void release() {
    // Do nothing.
  }

  public final void releaseInputBuffer(InputBuffer inputBuffer) {
    // Clearing before re-adding leaves each pooled buffer empty for its next use.
    inputBuffer.clear();
    availableInputBuffers.add(inputBuffer);
  }

  public void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
    outputBuffer.clear();
    availableOutputBuffers.add(outputBuffer);
  }


  /**
   * OutputBuffer.
   */
  public static final class OutputBuffer extends SubtitleOutputBuffer {
    public Owner<OutputBuffer> ownerPool;

    public OutputBuffer(Owner<OutputBuffer> pool) {
      ownerPool = pool;
    }

    @Override
    public final void release() {
      ownerPool.releaseOutputBuffer(this);
    }
  }

  /**
   * InputBuffer.
   */
  public static final class InputBuffer extends SubtitleInputBuffer implements Comparable<InputBuffer> {
    // Used to break priority queue ties using insertion order.
    private long sequenceNumber;

    @Override
    public int compareTo(InputBuffer other) {
      // An end-of-stream buffer sorts after any other buffer, whatever its time.
      if (isEndOfStream() != other.isEndOfStream()) {
        return isEndOfStream() ? 1 : -1;
      }
      var timeDifference = timeUs - other.timeUs;
      if (timeDifference == 0) {
        // Equal times fall back to sequence order: at 1000 us, sequence 3 against 5 gives -2, so
        // the earlier-queued buffer comes first.
        timeDifference = sequenceNumber - other.sequenceNumber;
        if (timeDifference == 0) {
          return 0;
        }
      }
      return (timeDifference > 0) ? 1 : -1;
    }

    private void assignSequenceNumber(long sequenceNumber) {
      this.sequenceNumber = sequenceNumber;
    }
  }
}
