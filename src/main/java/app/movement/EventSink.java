/*
 * Declares a callback contract for lifecycle control (start, stop, pause, resume, reset, per-frame
 * update and render), resources, menus and screens, rounds and matches, audio, saved state and
 * prompts. It also carries int-valued notifications and two boolean queries. The interface fixes
 * no call order; implementers define what each call does.
 */
package app.movement;

public interface EventSink {
   void start();

   void stop();

   void pause();

   void resume();

   void reset();

   void update();

   void render();

   void loadResources();

   void releaseResources();

   void showMenu();

   void hideMenu();

   void openOptions();

   void closeOptions();

   void showHelp();

   void showAbout();

   void startRound();

   void endRound();

   void startMatch();

   void endMatch();

   void showScore();

   void saveState();

   void loadState();

   void playMusic();

   void stopMusic();

   void toggleSound();

   void nextScreen();

   void previousScreen();

   void confirm();

   void cancel();

   void showPrompt();

   void hidePrompt();

   void refresh();

   void selectItem(int item);

   void showLoading();

   void hideLoading();

   void clearInput();

   void setLevel(int level);

   void onValue(int value);

   void onValues(int[] values);

   void onValuesAt(int index, int[] values);

   boolean test(int value);

   boolean check(int left, int right);

   void exit();

   void showVictory();

   void showDefeat();

   void showGameOver();
}
