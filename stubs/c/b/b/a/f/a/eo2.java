package c.b.b.a.f.a;

import c.b.b.a.a.x.c_2;

/**
 * Stand-in for the mobile ads SDK: hands a listener the status.
 */
public class eo2 implements Runnable {
    private final co2 settingManager;
    private final c_2 listener;

    public eo2(co2 settingManager, c_2 listener) {
        this.settingManager = settingManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(settingManager.a());
    }
}
