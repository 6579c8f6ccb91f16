/*
 * Loads the tracker document through GameLoadingFragment, parses it into ShotTrackerData in
 * loadWithNode, and in populate fills the table and draws the court. The team buttons set
 * showHome, and each period button toggles its own selected state. Every change calls showShots,
 * which redraws all icons from the held data. Views are bound by ButterKnife in onCreateView and
 * released in onDestroyView, and the order of the period buttons' array is what maps a shot's
 * period to its button.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.shottracker.ShotTrackerTable;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData;
import com.belravel.ru.bb.R;

/**
 * The shots of one team on the court, for the periods toggled on; tapping a shot shows its
 * shooter's figures in the table below the teams'.
 */
public class ShotTrackerFragment extends GameLoadingFragment<ShotTrackerData>
{
    private static final int TYPE = GameStatsTabActivity.Type.SHOT_TRACKER;

    /**
     * Set by ButterKnife.bind in onCreateView from the inflated layout.
     */
    FontButton buttonAway, buttonHome, button1st, button2nd, button3rd, button4th, buttonOT;
    ImageView shotCourtImage;
    AbsoluteIconView shotCourt;
    ShotTrackerTable table;
    TextView flowPreviewText;

    private Unbinder unbinder;
    private boolean showHome = true;

    public static Fragment newInstance(String gameId)
    {
        Bundle args = new Bundle();
        // Stored with putSerializable because GameLoadingFragment reads this key with
        // getSerializable.
        args.putSerializable("ARG_GAME_ID", gameId);
        Fragment fragment = new ShotTrackerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ShotTrackerFragment()
    {
        super(TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.shot_tracker_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        // All periods start selected and the home team is chosen, so the first drawing shows every
        // home shot.
        for (View b : periodButtons())
            b.setSelected(true);
        buttonHome.setSelected(true);
        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    private View[] periodButtons()
    {
        return new View[]{button1st, button2nd, button3rd, button4th, buttonOT};
    }

    void onClickAwayTeam()
    {
        showHome = false;
        showShots();
    }

    void onClickHomeTeam()
    {
        showHome = true;
        showShots();
    }

    void toggleButtonClicked(View button)
    {
        button.setSelected(!button.isSelected());
        showShots();
    }

    @Override
    protected void loadWithNode(int type, Node node)
    {
        setData(new ShotTrackerData(node, gameId));
    }

    @Override
    protected void populate(int type)
    {
        // Skips when no data is held or no view is bound.
        if (getData() != null && table != null)
        {
            table.setData(getData(), null);
            showShots();
        }
    }

    /** Places the chosen shots over the court; positions wait for the court to be laid out. */
    private void showShots()
    {
        final ShotTrackerData data = getData();
        buttonHome.setSelected(showHome);
        buttonAway.setSelected(!showHome);
        // The team buttons are synced before this check, so they follow clicks even when there is
        // no data.
        if (data == null)
            return;
        flowPreviewText.setVisibility(data.shots.isEmpty() ? View.VISIBLE : View.GONE);
        shotCourt.removeAllViews();
        // A width of 0 means the court is not laid out yet. The posted retry runs after layout and
        // redraws only if the court is still bound and has a width.
        if (shotCourt.getWidth() == 0)
        {
            shotCourt.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (shotCourt != null && shotCourt.getWidth() > 0)
                        showShots();
                }
            });
            return;
        }
        View[] periods = periodButtons();
        int size = getResources().getDimensionPixelSize(R.dimen.shot_icon_size);
        for (final ShotTrackerData.Shot shot : data.shots)
        {
            // Period n uses button n-1, and any period past the fifth, such as a second overtime
            // (6), is clamped to the OT button: min(6, 5) - 1 = 4.
            if (shot.home != showHome || !periods[Math.min(shot.period, periods.length) - 1].isSelected())
                continue;
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(shot.made ? R.drawable.shot_made : R.drawable.shot_missed);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            // x and y are fractions of the court, and the icon is centred on the point: x = 0.5 on
            // an 800 px court with a 40 px icon gives 400 - 20 = 380.
            lp.leftMargin = Math.round(shot.x * shotCourt.getWidth()) - size / 2;
            lp.topMargin = Math.round(shot.y * shotCourt.getHeight()) - size / 2;
            icon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Shows the figures of the shot's shooter, looked up by player id in the same
                    // data.
                    table.setData(data, data.playerForId(shot.playerId));
                }
            });
            shotCourt.addView(icon, lp);
        }
    }

    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_GAMESTATS_TRACKER;
    }
}
