/*
 * Checks Stepper only through its public fields. Each test builds one with started, feeds
 * requested rows to process, and asserts row, table, swap, x and y against values read from
 * Tables, so the expectations follow the table contents. The tests cover the first jump to row 6,
 * which request wins over the current row, walking and offset motion, table swaps on leaving rows
 * 12 and 13, and how restart differs from reset.
 */
package app.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class StepperTest {
   /**
    * Every stepper starts at x 100 and y 50, so the expected positions below are written as
    * offsets from these two numbers.
    */
   private static Stepper started(int table, int row, int facing) {
      Stepper stepper = new Stepper();
      // A hold keeps process from asking for row 6.
      stepper.holdStart = 1;
      stepper.init(table, row, facing, 0, 0, 100, 50);
      return stepper;
   }

   /**
    * Repeats the same request until the wanted row is reached, capped at 100 calls, so a stepper
    * that never gets there fails the assert instead of looping forever.
    */
   private static void processUntilRow(Stepper stepper, int requested, int row) {
      for(int call = 0; call < 100 && stepper.row != row; ++call) {
         stepper.process(requested);
      }

      assertEquals(row, stepper.row);
   }

   @Test
   void freshStepperGoesToRowSixOnceItsHoldHasRunOut() {
      Stepper stepper = started(2, 0, 0);
      stepper.process(0);
      assertEquals(0, stepper.row);
      // Setting hold to 0 skips the wait, so the next process call shows the jump to row 6 and
      // clears fresh.
      stepper.hold = 0;
      stepper.process(0);
      assertEquals(6, stepper.row);
      assertFalse(stepper.fresh);
      // Back in row 0 it does not ask for row 6 again.
      processUntilRow(stepper, 0, 0);
      stepper.process(0);
      assertEquals(0, stepper.row);
   }

   @Test
   void initStartsInItsRowAndTheEndOfARowReturnsThere() {
      Stepper stepper = started(2, 11, 0);
      assertEquals(11, stepper.row);
      // init loads the duration of the starting row's first frame, here stateFrames[2][11][0][1].
      assertEquals(Tables.stateFrames[2][11][0][1], stepper.ticks);
      stepper.process(7);
      // The frame played before the switch moves by row 11's own offsets.
      assertEquals(100 + Tables.motionOffsets[Tables.motionIndex[2][11]][0], stepper.x);
      assertEquals(7, stepper.row);
      // Once the switch to row 7 has happened, request 0 must play row 7 out and end back in row
      // 11, the row init started in.
      processUntilRow(stepper, 0, 11);
   }

   @Test
   void onlyAHigherPriorityWinsButForGroupZeroFromRowZeroAndRowsFourAndFive() {
      // In table 2, request 9 does not displace row 8 but request 7 does, and request 8 then does
      // not displace row 7.
      Stepper stepper = started(2, 8, 0);
      stepper.process(9);
      assertEquals(8, stepper.row);
      stepper.process(7);
      assertEquals(7, stepper.row);
      stepper.process(8);
      assertEquals(7, stepper.row);
      Stepper otherGroup = started(2, 0, 0);
      otherGroup.process(1);
      assertEquals(0, otherGroup.row);
      // Table 0 is in group 0 (groups[0]), where request 1 from row 0 is taken even though table 2
      // refuses it.
      Stepper groupZero = started(0, 0, 0);
      groupZero.process(1);
      assertEquals(1, groupZero.row);
      // Row 4 gives way to row 5, even though 5 is the higher number.
      Stepper paired = started(2, 4, 0);
      paired.process(5);
      assertEquals(5, paired.row);
   }

   @Test
   void rowOneWalksByTheTablesSpeedAndRestoreUndoesOneStep() {
      // speeds[6] is 3, so facing 0 moves x to 103 and facing 1 moves it to 97.
      int speed = Tables.speeds[6];
      Stepper right = started(6, 1, 0);
      right.process(1);
      assertEquals(100 + speed, right.x);
      Stepper left = started(6, 1, 1);
      left.process(1);
      assertEquals(100 - speed, left.x);
      // With dirCode 8 the second call moves y to 50 + 3 - 1 = 52; restore then puts y back to 50
      // and leaves x at 97, the value from the first step.
      left.dirCode = 8;
      left.process(1);
      assertEquals(50 + speed - 1, left.y);
      left.restore();
      assertEquals(100 - speed, left.x);
      assertEquals(50, left.y);
   }

   @Test
   void offsetRowsMoveByMotionOffsetsNegatedForFacingOne() {
      // motionIndex[2][7] is 1, so the offsets are {3, -1, 2, 4}. After the switch to row 7, its
      // three frames must move x by +3, -1, +2 for facing 0 and by -3, +1, -2 for facing 1.
      int[] offsets = Tables.motionOffsets[Tables.motionIndex[2][7]];
      for(int facing = 0; facing < 2; ++facing) {
         Stepper stepper = started(2, 0, facing);
         stepper.process(7);
         for(int step = 0; step < Tables.stateFrames[2][7].length; ++step) {
            int before = stepper.x;
            stepper.process(7);
            assertEquals(before + (facing == 0?1:-1) * offsets[step], stepper.x);
         }
      }
   }

   @Test
   void leavingRowThirteenSwapsTableAndSwapAndASecondExitSwapsBack() {
      // swapTables[6] is 3, so leaving row 13 moves to table 3 and keeps 6 in swap; leaving row 13
      // a second time trades them back.
      Stepper stepper = started(6, 13, 0);
      stepper.process(7);
      assertEquals(Tables.swapTables[6], stepper.table);
      assertEquals(6, stepper.swap);
      processUntilRow(stepper, 0, 13);
      stepper.process(7);
      assertEquals(6, stepper.table);
      assertEquals(Tables.swapTables[6], stepper.swap);
   }

   @Test
   void leavingRowTwelveReturnsHomeExceptFromTablesOneSixAndSeven() {
      // Setting home by hand picks the table that leaving row 12 goes to from table 2, and swap
      // must then equal saved; from table 6 the table stays.
      Stepper away = started(2, 12, 0);
      away.home = 4;
      away.process(7);
      assertEquals(4, away.table);
      assertEquals(away.saved, away.swap);
      Stepper kept = started(6, 12, 0);
      kept.home = 4;
      kept.process(7);
      assertEquals(6, kept.table);
   }

   @Test
   void restartKeepsSwapWhereResetReloadsIt() {
      // After the swap, swap holds 6. restart keeps that value, while reset sets swap to
      // swapTables of whatever table is current.
      Stepper stepper = started(6, 13, 0);
      stepper.process(7);
      stepper.restart(0, 100, 50);
      assertEquals(6, stepper.swap);
      // Row 0 has no offsets, so the offsets of row 7 played before the restart no longer apply.
      stepper.process(0);
      assertEquals(100, stepper.x);
      stepper.reset(0, 100, 50);
      assertEquals(Tables.swapTables[stepper.table], stepper.swap);
   }
}
