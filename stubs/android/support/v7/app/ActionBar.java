package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar, wrapping the platform's action bar.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the Up affordance on the home button. */
    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /** Shows the bar, or hides it when false. */
    public void b(boolean visible) {
        if (visible) {
            bar.show();
        } else {
            bar.hide();
        }
    }
}
