/*
 * Checks how the fifth argument of Ticker.begin sets how often sequence 1 of Tables.tickerFrames
 * plays. The tests count update calls until done, then read index and ticksLeft to see where the
 * ticker stopped.
 */
package app.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class TickerTest {
   // Calls that one pass of a sequence takes: each frame's duration, and one call to wrap.
   private static int passLength(int sequence) {
      // Sequence 1 has durations 1, 3 and 1, so one pass is 1 + 1 + 3 + 1 = 6 calls.
      int calls = 1;
      for(int[] frame : Tables.tickerFrames[sequence]) {
         calls += frame[1];
      }

      return calls;
   }

   @Test
   void positiveRepeatPlaysThatManyTimesThenSetsDone() {
      Ticker ticker = new Ticker();
      ticker.begin(1, 0, 0, 0, 2, 0, 0);
      int calls = 0;
      while(!ticker.done && calls < 100) {
         ticker.update();
         ++calls;
      }

      // Two passes of sequence 1 take 12 calls. After done is set, the ticker rests on frame 0,
      // and a further update does not count ticksLeft down.
      assertEquals(2 * passLength(1), calls);
      assertEquals(0, ticker.index);
      assertEquals(Tables.tickerFrames[1][0][1], ticker.ticksLeft);
      ticker.update();
      assertEquals(Tables.tickerFrames[1][0][1], ticker.ticksLeft);
   }

   @Test
   void repeatZeroStaysOnItsFirstFrameAndMinusOneLoopsWithoutDone() {
      Ticker frozen = new Ticker();
      frozen.begin(1, 0, 0, 0, 0, 0, 0);
      Ticker looping = new Ticker();
      looping.begin(1, 0, 0, 0, -1, 0, 0);
      for(int call = 0; call < 5 * passLength(1); ++call) {
         frozen.update();
         looping.update();
      }

      assertEquals(0, frozen.index);
      assertEquals(Tables.tickerFrames[1][0][1], frozen.ticksLeft);
      assertFalse(looping.done);
      assertEquals(0, looping.index);
      assertEquals(Tables.tickerFrames[1][0][1], looping.ticksLeft);
   }
}
