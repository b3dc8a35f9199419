/*
 * Finds seven fixed rows of the settings screen by id and gives them one debounced listener that
 * calls onViewClicked, then stores six of them in the activity's fields along with the list view.
 * The clear-cache row gets the click but no field.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

/** Binds the settings screen and its clicks. */
public class SystemSettingActivity2Binding<T extends SystemSettingActivity2> implements Unbinder {
  /**
   * Order matters: indexes 0 to 5 are copied into fields by position below, so new ids must go
   * after them or the casts shift.
   */
  private static final int[] IDS = {R.id.stv_newmsg, R.id.stv_cleanappspace, R.id.stv_about, R.id.stv_exit,
      R.id.stv_denial, R.id.stv_userhelp, R.id.stv_cleancache};

  public SystemSettingActivity2Binding(final T target, Finder finder, Object source) {
    // DebouncingOnClickListener lets only one click through per frame across all of these views
    // together.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    };
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = finder.findRequiredView(source, IDS[i], "method 'onViewClicked'");
      views[i].setOnClickListener(listener);
    }
    target.stvNewmsg = (SuperTextView) views[0];
    target.stvCleanappspace = (SuperTextView) views[1];
    target.stvAbout = (SuperTextView) views[2];
    target.stvExit = (SuperTextView) views[3];
    target.stvDenial = (SuperTextView) views[4];
    target.stvUserhelp = (SuperTextView) views[5];
    target.easyrectclerview = (EasyRecyclerView) finder.findRequiredView(source, R.id.easyrectclerview, "field 'easyrectclerview'");
  }

  @Override
  public void unbind() {
  }
}
