/*
 * Runs a frame sequence from Tables.timerFrames and keeps a box around its position, mirrored by
 * direction. begin loads the segment's flags, box and scale. update counts frames only while
 * active is false, so after begin sets it true the timer stays idle until active is cleared.
 */
package app.movement;

public class Timer extends Entity {
   public boolean done = false;
   public boolean hasEnd = false;
   public boolean loop = false;
   public boolean fading = false;
   public boolean mirror = false;
   public boolean active = true;
   public boolean wrapped = false;
   public byte repeats = 1;
   public int countdown = -1;
   public int index = -1;
   public int segment = 0;
   public int dir = 0;
   public short x1 = 0;
   public short y1 = 0;
   public short x2 = 0;
   public short y2 = 0;
   public boolean first = false;
   public boolean second = false;
   public boolean third = false;
   public byte scale = 0;

   public Timer() {
      this.kind = 2;
   }

   public void begin(int segment, int index, int x, int y, int dir, int variant) {
      this.x = x;
      this.y = y;
      this.done = false;
      this.index = index;
      this.countdown = Tables.timerFrames[segment][index][1];
      this.running = true;
      this.segment = segment;
      this.dir = dir;
      this.repeats = 1;
      // Segments above 13 take their flags from row 0.
      int flagRow = segment > 13?0:segment;
      this.hasEnd = Tables.timerFlags[flagRow][0];
      this.loop = Tables.timerFlags[flagRow][1];
      this.fading = Tables.timerFlags[flagRow][2];
      this.mirror = Tables.timerFlags[flagRow][3];
      this.active = true;
      this.wrapped = false;
      // bounds holds left, top, right and bottom offsets. For any dir but 0 the x offsets are
      // negated and swapped so x1 stays below x2. Example: offsets 2 and 10 at x 100 give 102 to
      // 110, or 90 to 98.
      if(dir == 0) {
         this.x1 = (short)(this.x + Tables.bounds[segment][0]);
         this.x2 = (short)(this.x + Tables.bounds[segment][2]);
      } else {
         this.x1 = (short)(this.x - Tables.bounds[segment][2]);
         this.x2 = (short)(this.x - Tables.bounds[segment][0]);
      }

      this.y1 = (short)(this.y + Tables.bounds[segment][1]);
      this.y2 = (short)(this.y + Tables.bounds[segment][3]);
      this.first = variant == 0;
      this.second = variant == 1;
      this.third = variant == 2;
      this.scale = Tables.scales[segment];
   }

   public void update() {
      if(!this.active && this.running && (!this.done || this.repeats != 0)) {
         if(this.countdown <= 0) {
            ++this.index;
            if(this.index >= Tables.timerFrames[this.segment].length) {
               // At the end of the frames repeats drops; at 0, outside segment 13, the timer moves
               // to segment plus 4 and sets active, halting later updates.
               --this.repeats;
               if(this.repeats == 0 && this.segment != 13) {
                  this.segment += 4;
                  this.active = true;
                  this.fading = false;
                  this.wrapped = true;
               }

               this.index = 0;
               this.countdown = Tables.timerFrames[this.segment][this.index][1];
               return;
            }

            this.countdown = Tables.timerFrames[this.segment][this.index][1];
         }

         --this.countdown;
      }
   }
}
