/*
 * Runnable that applies one float button operation, chosen by an action code, to the view given at
 * construction, so the work can be posted to a handler or executor and run later.
 */
package app.floatbutton;

import com.raltevo.simple.module.screen.GlobalFloatButtonView;

public final class FloatButtonTask implements Runnable {

    public final int action;
    public final GlobalFloatButtonView view;

    public FloatButtonTask(GlobalFloatButtonView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        // Codes 1 and 3 both call initView, 0 and 2 both run the static auto-hide check, and any
        // other code, such as 4 or -1, snaps the view to an edge.
        switch (action) {
            case 1:
                view.initView();
                break;
            case 0:
                GlobalFloatButtonView.checkAutoHide(view);
                break;
            case 3:
                view.initView();
                break;
            case 2:
                GlobalFloatButtonView.checkAutoHide(view);
                break;
            default:
                GlobalFloatButtonView.adsorbToEdge(view);
                break;
        }
    }

}
