/*
 * Binds Login's view fields and click handlers with ButterKnife. The constructor looks up each
 * view by id in the given root, failing if a view is absent or of the wrong type. It attaches
 * debouncing listeners that call login() and showInsertSipUri(). unbind() reverses this once: it
 * nulls the fields, removes both listeners and throws if called again.
 */
package com.normevex.connect.activities.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.normevex.connect.R;

public class Login_ViewBinding implements Unbinder {
  private Login target;

  /**
   * Kept only so unbind can remove the click listener from the login button; the other view field
   * does the same for the guest link.
   */
  private View view2131296363;

  private View view2131296504;

  public Login_ViewBinding(Login target) {
    // Without an explicit root, the activity window's decor view is used to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    View view;
    // If the view is missing or has another type, the lookup throws, and the quoted description
    // names the field in the message.
    target.mPbxText = Utils.findRequiredViewAsType(source, R.id.input_pbx, "field 'mPbxText'", EditText.class);
    target.mPbxInputLayout = Utils.findRequiredViewAsType(source, R.id.pbxInputLayout, "field 'mPbxInputLayout'", TextInputLayout.class);
    target.mAccountText = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'mAccountText'", EditText.class);
    target.mAccountInputLayout = Utils.findRequiredViewAsType(source, R.id.accountInputLayout, "field 'mAccountInputLayout'", TextInputLayout.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mPasswordText'", EditText.class);
    target.mPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'mPasswordInputLayout'", TextInputLayout.class);
    // The view is looked up once, then used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'login'");
    target.mLoginButton = Utils.castView(view, R.id.btn_login, "field 'mLoginButton'", MaterialButton.class);
    view2131296363 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not call login() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mLoginProgress = Utils.findRequiredViewAsType(source, R.id.loginProgress, "field 'mLoginProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.guest_access, "field 'mGuestLogin' and method 'showInsertSipUri'");
    target.mGuestLogin = Utils.castView(view, R.id.guest_access, "field 'mGuestLogin'", TextView.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInsertSipUri();
      }
    });
  }

  @Override
  public void unbind() {
    Login target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbxText = null;
    target.mPbxInputLayout = null;
    target.mAccountText = null;
    target.mAccountInputLayout = null;
    target.mPasswordText = null;
    target.mPasswordInputLayout = null;
    target.mLoginButton = null;
    target.mLoginProgress = null;
    target.mGuestLogin = null;

    // Listeners are removed because each anonymous listener holds the Login target and would keep
    // it referenced through the views.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
