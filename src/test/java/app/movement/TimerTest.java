/*
 * Checks Timer against Tables: what a wrap does to segment, active, wrapped and fading, where
 * begin puts the bounding box, and which row of timerFlags is loaded. updateUntilWrap calls update
 * until index is back at 0, capped at 100 calls.
 */
package app.movement;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TimerTest {
   private static void updateUntilWrap(Timer timer) {
      for(int call = 0; call < 100 && timer.index != 0; ++call) {
         timer.update();
      }
   }

   @Test
   void wrapThatUsesUpTheRepeatsMovesFourSegmentsOn() {
      Timer timer = new Timer();
      // Segment 1 plays SEGMENT_A, whose frame 1 lasts 2 calls, so countdown is 2 after the first
      // update.
      timer.begin(1, 1, 100, 80, 0, 0);
      timer.update();
      assertEquals(1, timer.index);
      assertEquals(Tables.timerFrames[1][1][1], timer.countdown);
      timer.active = false;
      updateUntilWrap(timer);
      // Segment 1 moves four on to segment 5, which plays SEGMENT_B with a first duration of 3.
      // The wrap also sets active and wrapped and clears fading.
      assertEquals(5, timer.segment);
      assertEquals(Tables.timerFrames[5][0][1], timer.countdown);
      assertTrue(timer.active);
      assertTrue(timer.wrapped);
      assertFalse(timer.fading);
   }

   @Test
   void segmentThirteenReplaysItself() {
      Timer timer = new Timer();
      // Unlike segment 1, segment 13 is still 13 after the wrap, and active and wrapped stay
      // false.
      timer.begin(13, 1, 100, 80, 0, 0);
      timer.active = false;
      updateUntilWrap(timer);
      assertEquals(13, timer.segment);
      assertFalse(timer.active);
      assertFalse(timer.wrapped);
   }

   @Test
   void beginPlacesTheBoxAroundXyAndMirrorsItForANonzeroDir() {
      // bounds[2] is {-6, -16, 8, 0}. With dir 0 the box is x 94..108 and y 64..80; with dir 1 x
      // is mirrored to 92..106 and y is unchanged.
      int[] box = Tables.bounds[2];
      Timer timer = new Timer();
      timer.begin(2, 0, 100, 80, 0, 0);
      assertArrayEquals(new int[]{100 + box[0], 80 + box[1], 100 + box[2], 80 + box[3]}, new int[]{timer.x1, timer.y1, timer.x2, timer.y2});
      timer.begin(2, 0, 100, 80, 1, 0);
      assertArrayEquals(new int[]{100 - box[2], 80 + box[1], 100 - box[0], 80 + box[3]}, new int[]{timer.x1, timer.y1, timer.x2, timer.y2});
   }

   @Test
   void flagsComeFromTheSegmentsRowAndFromRowZeroAboveThirteen() {
      Timer timer = new Timer();
      timer.begin(13, 0, 0, 0, 0, 0);
      // timerFlags has 14 rows, 0..13, so segment 14 has no row of its own and is checked against
      // row 0.
      assertArrayEquals(Tables.timerFlags[13], new boolean[]{timer.hasEnd, timer.loop, timer.fading, timer.mirror});
      timer.begin(14, 0, 0, 0, 0, 0);
      assertArrayEquals(Tables.timerFlags[0], new boolean[]{timer.hasEnd, timer.loop, timer.fading, timer.mirror});
   }
}
