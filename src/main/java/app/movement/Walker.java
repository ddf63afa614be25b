/*
 * Plays a scripted path. A byte program lists states to enter with directions, or waits, and each
 * advance ticks the current state's frames from Tables.stateFrames and moves the position. start
 * consumes the first pair, and step reads the next pair through enterState whenever a state's
 * frames run out. applyDelta moves once per call that is neither waiting nor finished.
 */
package app.movement;

public class Walker extends Entity {
   public int tick;
   public byte tableIndex = -1;
   public int countdown = -1;
   public int dirCode;
   public int col;
   public int state;
   public int prevState;
   public int shiftIndex;
   public int pos = -1;
   public int steps = 0;
   public boolean finished = false;
   public byte motionRow = -1;
   // pairs of (state, direction); a negative state entry is a wait count instead
   public byte[] program = null;
   public short pc = 0;
   public byte lastTable = 0;
   public int wait = -1;

   public Walker() {
      this.kind = 3;
   }

   /**
    * pc starts at 1 because pair 0 is consumed here, so the program needs at least two entries.
    */
   public void start(int tableIndex, int x, int y, byte[] program) {
      this.x = x;
      this.y = y;
      this.tableIndex = (byte)tableIndex;
      this.running = true;
      this.finished = false;
      this.program = program;
      this.pc = 1;
      this.col = program[0];
      this.dirCode = program[1];
      // shiftIndex indexes Stepper.shifts, which is {1, -1}. A dirCode of 1 selects -1 and mirrors
      // offset motion along x. Any other starting dirCode selects +1.
      this.shiftIndex = this.dirCode == 1 ? 1 : 0;
      this.state = this.col;
      this.pos = 0;
      this.countdown = Tables.stateFrames[tableIndex][this.state][0][1];
      this.motionRow = Tables.motionIndex[tableIndex][this.state];
      this.steps = 0;
      this.wait = -1;
   }

   /**
    * requested is ignored; movement comes only from the program.
    */
   public void advance(int requested) {
      this.step();
   }

   private void enterState(int newState) {
      this.prevState = this.state;
      this.state = newState;
      this.pos = 0;
      this.steps = 0;
      // Leaving state 13 on a table below 6 switches tableIndex back to lastTable before the new
      // state's frames are read.
      if(this.tableIndex < 6 && this.prevState == 13) {
         this.tableIndex = this.lastTable;
      }

      this.countdown = Tables.stateFrames[this.tableIndex][this.state][0][1];
      this.motionRow = Tables.motionIndex[this.tableIndex][this.state];
      this.wait = -1;
   }

   /**
    * Example with program {1, 2, -5, 0, 3, 1}: state 1 runs with dirCode 2, and when its frames
    * end pair 1 sets wait 5 and holds the last frame. The next five calls return at once, then the
    * frames end again and pair 2 enters state 3 with dirCode 1. After the last pair, finished
    * stops all motion.
    */
   private void step() {
      if(this.wait-- > 0) {
         return;
      } else if(this.finished) {
         return;
      } else {
         if(this.countdown <= 0) {
            ++this.pos;
            if(this.pos >= Tables.stateFrames[this.tableIndex][this.state].length) {
               if(this.pc * 2 + 1 < this.program.length) {
                  if(this.program[this.pc * 2] >= 0) {
                     this.col = this.program[this.pc * 2];
                     this.dirCode = this.program[this.pc * 2 + 1];
                     this.wait = -1;
                     // Only dirCodes 1 and 2 change shiftIndex; vertical codes keep the previous
                     // mirroring.
                     if(this.dirCode == 1) {
                        this.shiftIndex = 1;
                     }

                     if(this.dirCode == 2) {
                        this.shiftIndex = 0;
                     }

                     this.enterState(this.col);
                  } else {
                     this.wait = -this.program[this.pc * 2];
                     this.pos = Tables.stateFrames[this.tableIndex][this.state].length - 1;
                  }
               } else {
                  this.finished = true;
                  this.pos = Tables.stateFrames[this.tableIndex][this.state].length - 1;
               }

               ++this.pc;
               this.applyDelta();
               ++this.steps;
               return;
            }

            this.countdown = Tables.stateFrames[this.tableIndex][this.state][this.pos][1];
         }

         --this.countdown;
         this.applyDelta();
         ++this.steps;
      }
   }

   /**
    * Unlike Stepper, vertical moves in state 1 use the full speed, and offsets are indexed by
    * steps, which enterState resets to 0.
    */
   private void applyDelta() {
      switch(this.state) {
      case 1:
         switch(this.dirCode) {
            case 1:
               x -= Tables.speeds[this.tableIndex];
               break;
            case 2:
               x += Tables.speeds[this.tableIndex];
               break;
            case 4:
               y -= Tables.speeds[this.tableIndex];
               break;
            case 8:
               y += Tables.speeds[this.tableIndex];
               break;
         }
         break;

      case 2:
      case 3:
         return;
      default:
         if(this.motionRow == -1) {
            return;
         }

         int offset = this.steps >= Tables.motionOffsets[this.motionRow].length ? 0 : Tables.motionOffsets[this.motionRow][this.steps];
         x += Stepper.shifts[this.shiftIndex] * offset;
         break;
      }

   }
}
