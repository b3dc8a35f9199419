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
  private static final int[] CLICK_IDS = {R.id.stv_userhelp, R.id.stv_denial, R.id.stv_newmsg,
      R.id.stv_cleanappspace, R.id.stv_about, R.id.stv_exit, R.id.stv_cleancache};

  private T target;

  private final View[] clickViews = new View[CLICK_IDS.length];

  public SystemSettingActivity2Binding(final T target, Finder finder, Object source) {
    this.target = target;
    target.stvNewmsg = finder.findRequiredViewAsType(source, R.id.stv_newmsg, "field 'stvNewmsg'", SuperTextView.class);
    target.stvCleanappspace = finder.findRequiredViewAsType(source, R.id.stv_cleanappspace, "field 'stvCleanappspace'", SuperTextView.class);
    target.stvAbout = finder.findRequiredViewAsType(source, R.id.stv_about, "field 'stvAbout'", SuperTextView.class);
    target.stvExit = finder.findRequiredViewAsType(source, R.id.stv_exit, "field 'stvExit'", SuperTextView.class);
    target.stvDenial = finder.findRequiredViewAsType(source, R.id.stv_denial, "field 'stvDenial'", SuperTextView.class);
    target.stvUserhelp = finder.findRequiredViewAsType(source, R.id.stv_userhelp, "field 'stvUserhelp'", SuperTextView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = finder.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.stvNewmsg = null;
    target.stvCleanappspace = null;
    target.stvAbout = null;
    target.stvExit = null;
    target.stvDenial = null;
    target.stvUserhelp = null;
    target.easyrectclerview = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    target = null;
  }
}
