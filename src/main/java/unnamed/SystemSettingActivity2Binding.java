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
  private static final int[] IDS = {R.id.stv_newmsg, R.id.stv_cleanappspace, R.id.stv_about, R.id.stv_exit,
      R.id.stv_denial, R.id.stv_userhelp, R.id.stv_cleancache};

  private T target;

  public SystemSettingActivity2Binding(final T target, Finder finder, Object source) {
    this.target = target;
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    };
    for (int id : IDS) finder.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(listener);
    target.stvNewmsg = finder.findRequiredViewAsType(source, IDS[0], "field 'stvNewmsg'", SuperTextView.class);
    target.stvCleanappspace = finder.findRequiredViewAsType(source, IDS[1], "field 'stvCleanappspace'", SuperTextView.class);
    target.stvAbout = finder.findRequiredViewAsType(source, IDS[2], "field 'stvAbout'", SuperTextView.class);
    target.stvExit = finder.findRequiredViewAsType(source, IDS[3], "field 'stvExit'", SuperTextView.class);
    target.stvDenial = finder.findRequiredViewAsType(source, IDS[4], "field 'stvDenial'", SuperTextView.class);
    target.stvUserhelp = finder.findRequiredViewAsType(source, IDS[5], "field 'stvUserhelp'", SuperTextView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    target.stvNewmsg = target.stvCleanappspace = target.stvAbout = target.stvExit = target.stvDenial = target.stvUserhelp = null;
    target.easyrectclerview = null;
  }
}
