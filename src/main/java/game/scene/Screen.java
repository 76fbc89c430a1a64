/*
 * Callbacks each scene implements: lifecycle hooks, per-frame update with elapsed time, and touch
 * input.
 */
package game.scene;

public interface Screen {
    void onCreate();

    void touchDown(float x, float y);

    void onResume();

    void update(float dt);

    void touchDrag(float x, float y, float offsetX, float offsetY);

    void touchUp(float x, float y);
}
