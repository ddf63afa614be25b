/*
 * Runs Walker programs given to start as byte arrays. The tests check each call's position against
 * expectedMove, and also check finishing, reuse of one walker, and negative wait entries. pc is
 * read to tell when a new program entry has begun, finished is used to stop, and every loop is
 * capped at 100 calls.
 */
package app.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WalkerTest {
   // The move of the call just made: speed per direction in state 1, else the offset of the step
   // counted from the state's start, mirrored for direction 1.
   private static int[] expectedMove(Walker walker, int step) {
      // Table 2 has speed 2, so in state 1 dirCode 1 gives a move of (-2, 0) and dirCode 8 gives
      // (0, 2). In an offset state such as 7, with offsets {3, -1, 2, 4}, step 4 or any later step
      // adds 0.
      int speed = Tables.speeds[walker.tableIndex];
      if(walker.state == 1) {
         return new int[]{walker.dirCode == 1?-speed:walker.dirCode == 2?speed:0, walker.dirCode == 4?-speed:walker.dirCode == 8?speed:0};
      }

      int[] offsets = Tables.motionOffsets[Tables.motionIndex[walker.tableIndex][walker.state]];
      return new int[]{(walker.dirCode == 1?-1:1) * (step < offsets.length?offsets[step]:0), 0};
   }

   @Test
   void programRunsThroughItsStatesThenFinishesAndStaysPut() {
      Walker walker = new Walker();
      walker.start(2, 40, 60, new byte[]{1, 1, 7, 2, 7, 1, 1, 8, 0});
      int step = 0;
      for(int call = 0; call < 100 && !walker.finished; ++call) {
         int x = walker.x;
         int y = walker.y;
         short pc = walker.pc;
         walker.advance(0);
         // step restarts at 0 whenever pc changes, which matches the count expectedMove uses to
         // pick an offset.
         step = walker.pc != pc?0:step + 1;
         int[] move = expectedMove(walker, step);
         assertEquals(x + move[0], walker.x);
         assertEquals(y + move[1], walker.y);
      }

      assertTrue(walker.finished);
      // Once finished, the walker is in state 1, and a further advance leaves x and y where they
      // were.
      assertEquals(1, walker.state);
      int x = walker.x;
      int y = walker.y;
      walker.advance(0);
      assertEquals(x, walker.x);
      assertEquals(y, walker.y);
   }

   @Test
   void startingStateMovesByItsOwnOffsetsAlsoOnAReusedWalker() {
      Walker walker = new Walker();
      for(int run = 0; run < 2; ++run) {
         // Running twice on the same walker checks that start clears what the first run left, so
         // the first advance again adds motionOffsets[1][0], which is 3, giving x 43.
         walker.start(2, 40, 60, new byte[]{7, 2, 4, 2});
         walker.advance(0);
         assertEquals(40 + Tables.motionOffsets[Tables.motionIndex[2][7]][0], walker.x);
         for(int call = 0; call < 100 && !walker.finished; ++call) {
            walker.advance(0);
         }
      }
   }

   @Test
   void negativeEntryWaitsThatManyCalls() {
      Walker walker = new Walker();
      // The walker is driven to pc 2, where the entry -3 sits. The next three calls keep state 0,
      // and the fourth call enters state 2.
      walker.start(2, 40, 60, new byte[]{0, 0, -3, 0, 2, 0});
      for(int call = 0; call < 100 && walker.pc < 2; ++call) {
         walker.advance(0);
      }

      for(int call = 0; call < 3; ++call) {
         walker.advance(0);
         assertEquals(0, walker.state);
      }

      walker.advance(0);
      assertEquals(2, walker.state);
   }
}
