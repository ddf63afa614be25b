import app.movement.Stepper;
import app.movement.Ticker;
import app.movement.Timer;
import app.movement.Walker;

/**
 * Steps one entity of each kind once a frame for 40 frames and prints what each one reached.
 */
public class Example {
   public static void main(String[] args) {
      Stepper stepper = new Stepper();
      // The hold keeps the stepper from going to row 6 on its first frame.
      stepper.holdStart = 30;
      stepper.init(6, 0, 0, 0, 0, 100, 50);
      Walker walker = new Walker();
      // Walk right, then step by mirrored offsets, wait 3 calls, then stand.
      walker.start(2, 40, 60, new byte[]{1, 2, 7, 1, -3, 0, 0, 0});
      Ticker ticker = new Ticker();
      ticker.begin(1, 0, 10, 10, 2, 0, 0);
      Timer timer = new Timer();
      timer.begin(1, 0, 100, 80, 1, 0);
      // A timer counts only while it is not active.
      timer.active = false;
      for(int frame = 0; frame < 40; ++frame) {
         // Walk for 10 frames, then ask for row 7.
         stepper.process(frame < 10?1:7);
         walker.advance(0);
         ticker.update();
         timer.update();
      }

      System.out.println("Stepper: row " + stepper.row + ", table " + stepper.table + ", x " + stepper.x + ", y " + stepper.y);
      System.out.println("Walker: state " + walker.state + ", x " + walker.x + ", y " + walker.y + ", finished " + walker.finished);
      System.out.println("Ticker: index " + ticker.index + ", done " + ticker.done);
      System.out.println("Timer: segment " + timer.segment + ", index " + timer.index + ", box " + timer.x1 + ".." + timer.x2 + ", wrapped " + timer.wrapped);
   }
}
