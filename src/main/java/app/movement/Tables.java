package app.movement;

/**
 * The frame data that the entities index. Every frame is {image, duration}.
 */
public class Tables {
   // Timer segments 0..3, 8..11 and 16 play the first, the others the second, so a move 4 segments
   // on always changes the frames.
   private static final int[][] SEGMENT_A = {{0, 1}, {1, 2}};
   private static final int[][] SEGMENT_B = {{2, 3}, {3, 1}, {4, 2}};
   // The state rows 0..15 shared by every table.
   private static final int[][][] STATES = {
      {{0, 4}, {1, 4}},
      {{2, 2}, {3, 2}, {4, 2}},
      {{5, 3}},
      {{6, 3}},
      {{7, 2}, {8, 2}},
      {{9, 2}, {10, 2}},
      {{11, 6}},
      {{12, 1}, {13, 1}, {14, 1}},
      {{15, 2}},
      {{16, 2}},
      {{17, 2}},
      {{18, 3}, {19, 3}},
      {{20, 2}},
      {{21, 2}, {22, 2}},
      {{23, 1}, {24, 1}},
      {{25, 5}}
   };
   // Rows 4, 5, 7, 11 and 14 move by motion offsets, the others by none.
   private static final byte[] MOTION = {-1, -1, -1, -1, 0, 0, -1, 1, -1, -1, -1, 2, -1, -1, 1, -1};

   public static int[][][] tickerFrames = {
      {{0, 2}, {1, 1}},
      {{2, 1}, {3, 3}, {4, 1}}
   };
   public static int[][][] timerFrames = {
      SEGMENT_A, SEGMENT_A, SEGMENT_A, SEGMENT_A, SEGMENT_B, SEGMENT_B, SEGMENT_B, SEGMENT_B,
      SEGMENT_A, SEGMENT_A, SEGMENT_A, SEGMENT_A, SEGMENT_B, SEGMENT_B, SEGMENT_B, SEGMENT_B,
      SEGMENT_A
   };
   // Rows of {hasEnd, loop, fading, mirror}.
   public static boolean[][] timerFlags = {
      {true, false, false, true},
      {false, true, false, false},
      {false, true, true, false},
      {true, false, true, false},
      {false, false, false, false},
      {false, true, false, true},
      {true, true, false, false},
      {false, false, true, true},
      {true, false, false, false},
      {false, true, true, true},
      {true, true, true, false},
      {false, false, true, false},
      {true, true, false, true},
      {false, true, false, false}
   };
   // Rows of {left, top, right, bottom}, offsets from x and y.
   public static int[][] bounds = {
      {-5, -12, 10, 0}, {-4, -10, 6, 0}, {-6, -16, 8, 0}, {-8, -8, 8, 8}, {-5, -12, 10, 0},
      {-4, -10, 6, 0}, {-6, -16, 8, 0}, {-8, -8, 8, 8}, {-5, -12, 10, 0}, {-4, -10, 6, 0},
      {-6, -16, 8, 0}, {-8, -8, 8, 8}, {-5, -12, 10, 0}, {-4, -10, 6, 0}, {-6, -16, 8, 0},
      {-8, -8, 8, 8}, {-5, -12, 10, 0}
   };
   public static byte[] scales = {1, 1, 2, 2, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1, 2, 2, 1};
   public static int[][][][] stateFrames = {STATES, STATES, STATES, STATES, STATES, STATES, STATES, STATES, STATES, STATES};
   public static int[] groups = {0, 0, 1, 1, 0, 2, 0, 1, 2, 1};
   public static int[] groupSequences = {0, 3, 5};
   public static byte[] swapTables = {1, 0, 3, 2, 5, 4, 3, 6, 9, 8};
   public static byte[][] motionIndex = {MOTION, MOTION, MOTION, MOTION, MOTION, MOTION, MOTION, MOTION, MOTION, MOTION};
   public static int[] speeds = {2, 3, 2, 4, 2, 3, 3, 2, 4, 1};
   public static int[][] motionOffsets = {{1, 2, 1}, {3, -1, 2, 4}, {2, 2}};
}
