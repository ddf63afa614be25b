package app.movement;

/**
 * The base of every entity: its position, whether it is running, and which kind of entity it is.
 */
public class Entity {
   public int x;
   public int y;
   public boolean running;
   // Stepper 0, Ticker 1, Timer 2 and Walker 3.
   public int kind;
}
