/*
 * Plays a frame sequence from Tables.tickerFrames at a position, counting each frame's ticks down
 * and either stopping after a set number of passes or looping.
 */
package app.movement;

public class Ticker extends Entity {
   public boolean done = false;
   public boolean mode1 = false;
   public boolean mode3 = false;
   public boolean mode4 = false;
   public boolean mode2 = false;
   public int ticksLeft = -1;
   public int index = -1;
   public int repeat = 0;
   public int repeatsLeft = 0;
   public int sequence = 0;
   public int extra = 0;

   public Ticker() {
      this.kind = 1;
   }

   public void begin(int sequence, int index, int x, int y, int repeat, int extra, int variant) {
      this.x = x;
      this.y = y;
      this.done = false;
      this.index = index;
      this.ticksLeft = Tables.tickerFrames[sequence][index][1];
      this.running = true;
      this.sequence = sequence;
      this.repeat = repeat;
      this.repeatsLeft = repeat;
      this.extra = extra;
      // variant 1 to 4 sets the matching flag; any other value sets none.
      this.mode1 = variant == 1;
      this.mode2 = variant == 2;
      this.mode3 = variant == 3;
      this.mode4 = variant == 4;
   }

   /**
    * A repeat of 0 never advances. With repeat n above 0, each pass past the last frame lowers
    * repeatsLeft and rewinds to frame 0, and after n passes done stops updates; repeat 2 gives two
    * passes. A wrapping call reloads ticksLeft without decrementing it.
    */
   public void update() {
      if(this.repeat == 0 || !this.running || this.done) {
         return;
      }

      if(this.ticksLeft <= 0) {
         ++this.index;
         if(this.index >= Tables.tickerFrames[this.sequence].length) {
            if(this.repeat > 0) {
               --this.repeatsLeft;
               if(this.repeatsLeft == 0) {
                  this.done = true;
               }

               this.index = 0;
               this.ticksLeft = Tables.tickerFrames[this.sequence][0][1];
            } else if(this.repeat == -1) {
               // a repeat count of -1 loops forever
               this.index = 0;
               this.ticksLeft = Tables.tickerFrames[this.sequence][0][1];
            }

            return;
         }

         this.ticksLeft = Tables.tickerFrames[this.sequence][this.index][1];
      }

      --this.ticksLeft;
   }
}
