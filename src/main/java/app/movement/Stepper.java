/*
 * Drives a table-based animated mover. Each row is a state whose frame segments come from
 * Tables.stateFrames. Each process call may pick a new row by priority, counts down the current
 * segment and shifts the position. tickFrames calls applyMotion once per tick and loops back to
 * startRow when a row's segments run out, while transition can also switch the active table when
 * rows 12 or 13 end. init, reset or restart must run before process, because table starts at -1
 * and indexes every lookup.
 */
package app.movement;

public class Stepper extends Entity {
   public int row;
   public int startRow;
   public int prevRow;
   public int hold;
   public int holdStart;
   public int seqIndex = -1;
   public byte table = -1;
   public int dirCode;
   public byte shiftIndex;
   public int group;
   public static final byte BIT_1 = 1;
   public static final byte BIT_2 = 2;
   public static final byte BIT_4 = 4;
   public static final byte BIT_8 = 8;
   public static final byte STEP_0 = 0;
   public static final byte STEP_1 = 1;
   public static final byte STEP_2 = 2;
   public static final byte STEP_3 = 3;
   public static final byte STEP_4 = 4;
   public static final byte STEP_5 = 5;
   public static final byte STEP_6 = 6;
   public static final byte STEP_6_ALT = 6;
   public static final byte STEP_8 = 8;
   public static final byte STEP_9 = 9;
   public static final byte STEP_10 = 10;
   public static final byte STEP_11 = 11;
   public static final byte STEP_12 = 12;
   public static final byte STEP_13 = 13;
   public static final byte STEP_13_ALT = 13;
   public static final byte STEP_13_B = 13;
   public static final byte STEP_14 = 14;
   public static final byte STEP_14_ALT = 14;
   public static final byte STEP_15 = 15;
   public static final byte STEP_15_ALT = 15;
   public byte[] priority;
   public int delay;
   public int delayStart;
   public int pauses;
   public byte moved;
   public byte pending;
   public int idleFrames;
   public int steps;
   public int savedX;
   public int savedY;
   public int tempX;
   public int tempY;
   public int frames;
   public int ticksHeld;
   public int releaseTicks;
   public int moveX;
   public int prevX;
   public int prevY;
   public int ticks;
   public int segIndex;
   public int stepIndex;
   public int resets;
   public int lastX;
   public int lastY;
   public byte savedShift;
   public boolean turned;
   public boolean stopped;
   public boolean wrapped;
   public boolean fromPause;
   public boolean stateFlag;
   public boolean startFlag;
   public boolean stopFlag;
   public byte home;
   public byte swap;
   public byte mode;
   public byte subMode;
   public boolean idleFlag;
   public byte bandIndex;
   public byte xFlag;
   public boolean fresh;
   public boolean done;
   public boolean ended;
   public byte lastSeg;
   public byte lastTable;
   public byte motionRow;
   public byte saved;
   /**
    * Sign for motion offsets, indexed by shiftIndex: 0 keeps offsets as given, 1 mirrors them
    * along x. Walker reads the same array.
    */
   public static byte[] shifts = new byte[]{1, -1};

   public Stepper() {
      // Priority per row 0 to 15; process switches only to a strictly higher entry. Rows 4 and 5
      // share 80, so they cannot preempt each other by priority alone.
      this.priority = new byte[]{10, 1, 86, 86, 80, 80, 89, 85, 70, 70, 70, 75, 30, 75, 81, 81};
      this.delay = 16;
      this.pauses = 0;
      this.moved = 0;
      this.pending = 0;
      this.idleFrames = 0;
      this.steps = 0;
      this.frames = 0;
      this.ticksHeld = 0;
      this.releaseTicks = 0;
      this.moveX = 0;
      this.prevX = 0;
      this.prevY = 0;
      this.ticks = -1;
      this.segIndex = -1;
      this.stepIndex = 0;
      this.resets = 0;
      this.savedShift = 0;
      this.turned = false;
      this.stopped = false;
      this.wrapped = false;
      this.fromPause = false;
      this.stateFlag = false;
      this.startFlag = false;
      this.stopFlag = false;
      this.home = -1;
      this.swap = -1;
      this.mode = 0;
      this.subMode = 0;
      this.idleFlag = false;
      this.bandIndex = -1;
      this.xFlag = 0;
      this.fresh = true;
      this.done = false;
      this.ended = false;
      this.lastSeg = -1;
      this.lastTable = -1;
      this.motionRow = -1;
      this.saved = 6;
      this.kind = 0;
   }

   /**
    * facing 0 gives dirCode 2 and shiftIndex 0; facing 1 gives dirCode 1 and shiftIndex 1. facing
    * must be 0 or 1 because shiftIndex indexes the two-entry shifts array. group is set before
    * reset because reset picks the delay from it.
    */
   public void init(int tableIndex, int row, int facing, int mode, int subMode, int x, int y) {
      this.x = x;
      this.y = y;
      this.group = Tables.groups[tableIndex];
      this.table = (byte)tableIndex;
      this.seqIndex = Tables.groupSequences[this.group];
      this.dirCode = facing == 0?2:1;
      this.shiftIndex = (byte)facing;
      this.reset(row, x, y);
      this.mode = (byte)mode;
      this.subMode = (byte)subMode;
   }

   /**
    * The second element of a segment entry is its tick count. delay and delayStart become 50 for
    * group 0, 16 otherwise, and hold is refilled from holdStart.
    */
   public void reset(int row, int x, int y) {
      this.row = row;
      this.startRow = row;
      this.segIndex = 0;
      this.ticks = Tables.stateFrames[this.table][this.row][0][1];
      this.motionRow = Tables.motionIndex[this.table][this.row];
      this.stepIndex = 0;
      this.delay = this.delayStart = this.group == 0?50:16;
      this.running = true;
      this.swap = Tables.swapTables[this.table];
      this.hold = this.holdStart;
      this.x = x;
      this.y = y;
      this.turned = false;
      this.stopped = false;
      this.wrapped = false;
      this.fromPause = false;
      this.stateFlag = false;
      this.fresh = true;
      this.startFlag = false;
      this.stopFlag = false;
      this.bandIndex = -1;
      this.done = false;
      this.ended = false;
      this.lastSeg = -1;
      this.lastTable = -1;
   }

   /**
    * Same as reset except that swap keeps its current value rather than being reloaded, so a table
    * toggle set up earlier survives.
    */
   public void restart(int row, int x, int y) {
      this.row = row;
      this.startRow = row;
      this.segIndex = 0;
      this.ticks = Tables.stateFrames[this.table][this.row][0][1];
      this.motionRow = Tables.motionIndex[this.table][this.row];
      this.stepIndex = 0;
      this.delay = this.delayStart = this.group == 0?50:16;
      this.running = true;
      this.hold = this.holdStart;
      this.x = x;
      this.y = y;
      this.turned = false;
      this.stopped = false;
      this.wrapped = false;
      this.fromPause = false;
      this.stateFlag = false;
      this.fresh = true;
      this.startFlag = false;
      this.stopFlag = false;
      this.bandIndex = -1;
      this.done = false;
      this.ended = false;
      this.lastSeg = -1;
      this.lastTable = -1;
   }

   /**
    * Once hold is spent, the first call while delay equals delayStart forces row 6 and lowers
    * delay, so the forcing happens once per reset. Example: hold 0, delay 16 gives requested 6 and
    * delay 15; the next call leaves requests alone.
    */
   public void process(int requested) {
      if(this.hold <= 0 && this.delay == this.delayStart) {
         if(this.row != 6) {
            requested = 6;
         }

         --this.delay;
      }

      // These cover moves the priority test rejects, such as row 0 (priority 10) to row 1
      // (priority 1). Afterwards row equals requested, so the later priority check cannot fire
      // again.
      if(this.group == 0 && requested == 1 && this.row == 0) {
         this.transition(requested);
      }

      if((requested == 4 || requested == 5) && (this.row == 4 || this.row == 5)) {
         this.transition(requested);
      }

      // Ticks run before the priority switch, so a higher request takes effect after this tick's
      // motion in the old row.
      this.tickFrames();
      if(this.priority[requested] > this.priority[this.row]) {
         this.transition(requested);
      }

   }

   private void transition(int newRow) {
      if(this.hold <= 0) {
         this.fresh = false;
      }

      // Leaving row 13 toggles between saved and swap. With table 6 and swap 3, saved becomes 6,
      // table becomes 3 and swap 6; leaving 13 again sets swap 3 and table 6. Leaving row 12 on a
      // table other than 1, 6, 7 or home returns to home.
      if(this.table < 9 && (newRow < 2 || newRow > 6)) {
         if(this.table == this.home) {
            this.lastTable = this.table;
         }

         if(this.row == 12 && this.table != 1 && this.table != 6 && this.table != 7 && this.table != this.home) {
            this.lastTable = this.table;
            this.table = this.home;
            this.swap = this.saved;
         }

         if(this.row == 13) {
            this.lastTable = this.table;
            if(this.table == 1 || this.table == 6 || this.table == 7) {
               this.saved = this.table;
            }

            if(this.table == this.saved) {
               this.table = this.swap;
               this.swap = this.saved;
            } else {
               this.swap = this.table;
               this.table = this.saved;
            }
         }
      }

      this.prevRow = this.row;
      this.row = newRow;
      this.segIndex = 0;
      this.stepIndex = 0;
      this.lastX = this.x;
      this.lastY = this.y;
      this.savedShift = this.shiftIndex;
      // The tick count is read after any table change, so it comes from the table now in use.
      this.ticks = Tables.stateFrames[this.table][this.row][0][1];
      this.turned = false;
      this.stopped = false;
      this.stateFlag = false;
      this.wrapped = false;
      if(this.prevRow == 13 && this.hold > 0) {
         this.fromPause = true;
      }

      // Rows 8, 9 and 10 map to bands 0, 1 and 2; every other row gets -1.
      this.bandIndex = this.row >= 8 && this.row <= 10?(byte)(this.row - 8):-1;
      this.motionRow = Tables.motionIndex[this.table][this.row];
   }

   /**
    * Each call consumes one tick. Example: with segment ticks 3 then 2, the first segment spans
    * three calls (3 to 0). The fourth call moves to segment 1 and counts 2 to 1. When segments run
    * out the row restarts at startRow; that call moves once but does not decrement ticks or
    * pending.
    */
   private void tickFrames() {
      if(this.done) {
         return;
      } else {
         if(this.ticks <= 0) {
            ++this.segIndex;
            if(this.segIndex >= Tables.stateFrames[this.table][this.row].length) {
               this.transition(this.startRow);
               // transition reset stepIndex to 0, so this motion uses the first offset.
               this.applyMotion();
               ++this.stepIndex;
               return;
            }

            this.ticks = Tables.stateFrames[this.table][this.row][this.segIndex][1];
         }

         --this.ticks;
         --this.pending;
         this.applyMotion();
         ++this.stepIndex;
      }
   }

   /**
    * Row 1 moves by the table speed along dirCode, one less on y. Rows 2 and 3 stay put. Other
    * rows add the motionOffsets entry at stepIndex, signed by shifts, or nothing past the end or
    * when motionRow is -1.
    */
   private void applyMotion() {
      this.prevX = this.x;
      this.prevY = this.y;
      switch(this.row) {
      case 1:
         switch(this.dirCode) {
            case 1:
               this.x -= Tables.speeds[this.table];
               break;
            case 2:
               this.x += Tables.speeds[this.table];
               break;
            case 4:
               this.y -= Tables.speeds[this.table] - 1;
               break;
            case 8:
               this.y += Tables.speeds[this.table] - 1;
               break;
         }
         return;
      case 2:
      case 3:
         return;
      default:
         if(this.motionRow == -1) {
            return;
         }

         int length = Tables.motionOffsets[this.motionRow].length;
         this.x += shifts[this.shiftIndex] * (this.stepIndex >= length?0:Tables.motionOffsets[this.motionRow][this.stepIndex]);
      }
   }

   /**
    * Undoes only the most recent applyMotion, since prevX and prevY hold a single step.
    */
   public void restore() {
      this.x = this.prevX;
      this.y = this.prevY;
   }
}
