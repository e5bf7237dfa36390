package cn.brimetec.chat.kit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

/**
 * Base of the IM screens: sets the layout of contentLayout(), binds its views and makes its
 * toolbar, when the layout has one, the action bar.
 */
public abstract class WfcBaseActivity extends AppCompatActivity {
    // Bound by WfcBaseActivity_ViewBinding; null when the layout has no toolbar.
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentLayout());
        ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected abstract int contentLayout();
}
