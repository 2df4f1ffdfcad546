/*
 * Builds a channel from a capacity, an overflow policy and an undelivered-element handler, after
 * resetting each argument whose mask bit is set to its default. Sized, unlimited and rendezvous
 * channels that suspend become a BufferedChannel. Any other overflow policy gives an
 * OverflowChannel, and conflated becomes a one-slot channel that drops the oldest element.
 */
package unnamed;

public abstract class ChannelFactoryKt {
   public static BufferedChannel createChannel(int capacity, BufferOverflow onBufferOverflow, ReceiverInvoker onUndeliveredElement, int mask) {
      // Bits of the mask mark arguments left at their defaults
      if ((mask & 1) != 0) {
         capacity = 0;
      }

      int overflowDefaultBit = mask & 2;
      BufferOverflow defaultBufferOverflow = BufferOverflow.SUSPEND;
      if (overflowDefaultBit != 0) {
         onBufferOverflow = defaultBufferOverflow;
      }

      if ((mask & 4) != 0) {
         onUndeliveredElement = null;
      }

      // capacity == -2: default buffer capacity
      // capacity == -1: CONFLATED
      // capacity == 0: rendezvous
      // capacity == Integer.MAX_VALUE: unlimited
      if (capacity != -2) {
         if (capacity != -1) {
            if (capacity != 0) {
               if (capacity != Integer.MAX_VALUE) {
                  // Example: capacity 8 with SUSPEND gives a BufferedChannel of 8, while capacity
                  // 8 with DROP_OLDEST gives an OverflowChannel of 8.
                  if (onBufferOverflow == defaultBufferOverflow) {
                     return new BufferedChannel(capacity, onUndeliveredElement);
                  }
                  return new OverflowChannel(capacity, onBufferOverflow, onUndeliveredElement);
               }
               return new BufferedChannel(Integer.MAX_VALUE, onUndeliveredElement);
            }
            if (onBufferOverflow == defaultBufferOverflow) {
               return new BufferedChannel(0, onUndeliveredElement);
            }
            // A rendezvous channel with a non-suspending policy falls back to a single-slot
            // OverflowChannel.
            return new OverflowChannel(1, onBufferOverflow, onUndeliveredElement);
         }
         if (onBufferOverflow == defaultBufferOverflow) {
            return new OverflowChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
         }
         // Conflated already fixes its own policy, so any other policy is logged and no channel is
         // returned.
         Logger2.error("CONFLATED capacity cannot be used with non-default onBufferOverflow");
         return null;
      }

      if (onBufferOverflow == defaultBufferOverflow) {
         Object factory = BufferedChannel.FACTORY;
         return new BufferedChannel(ChannelDefaults.DEFAULT_CAPACITY, onUndeliveredElement);
      }
      return new OverflowChannel(1, onBufferOverflow, onUndeliveredElement);
   }

   public static String combine(int value, String text) {
      return TextUtil.combine(value, text);
   }
}
