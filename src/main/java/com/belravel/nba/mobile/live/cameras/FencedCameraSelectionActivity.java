/*
 * Loads a cameras document through RxLoadingActivity and lists its camera titles. streams holds
 * each StreamURL at the same index as its title, so a tapped list position plays the matching
 * stream in the VideoView. The path comes from the EXTRA_PATH extra or a default resource, and
 * EXTRA_AUTO_PLAY starts the first angle once the data is loaded.
 * CustomFencedCameraSelectionActivity builds intents without that extra, so it only lists angles
 * until one is tapped.
 */
package com.belravel.nba.mobile.live.cameras;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.ru.bb.R;

import java.util.ArrayList;

import rx.Observable;

/**
 * Lists the camera angles of a cameras document (Camera elements with Title and StreamURL); a tap plays
 * that angle's stream. The live player opens it playing the first angle.
 */
public class FencedCameraSelectionActivity extends RxLoadingActivity<Node>
{
    /**
     * These keys are package-visible, and CustomFencedCameraSelectionActivity also uses EXTRA_PATH
     * for the path.
     */
    static final String EXTRA_PATH = "Camera selection extra path";
    static final String EXTRA_AUTO_PLAY = "Camera selection extra auto play";

    private final ArrayList<String> streams = new ArrayList<>();
    private VideoView video;

    public static Intent buildIntent(Context context, String path, boolean autoPlay)
    {
        return buildIntent(context, autoPlay).putExtra(EXTRA_PATH, path);
    }

    public static Intent buildIntent(Context context, boolean autoPlay)
    {
        return new Intent(context, FencedCameraSelectionActivity.class).putExtra(EXTRA_AUTO_PLAY, autoPlay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_selection_activity);
        setTitle(R.string.camera_selection_title);
        video = findViewById(R.id.camera_video);
        ((ListView) findViewById(R.id.camera_list)).setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                play(position);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingPathObservable()
    {
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // With no path extra, the default live cameras path resource is loaded.
        return Observable.just(path != null ? path : getString(R.string.LOADING_PATH_LIVE_CAMERAS));
    }

    @Override
    protected Class<Node> getClazz()
    {
        return Node.class;
    }

    @Override
    protected void onDataAvailable(Node data)
    {
        ArrayList<String> titles = new ArrayList<>();
        // Cleared first, so a repeated delivery rebuilds titles and streams together and list
        // positions stay aligned with stream indexes.
        streams.clear();
        for (Node camera : data.getChildrenWithName("Camera"))
        {
            titles.add(camera.getTextForChild("Title"));
            streams.add(camera.getTextForChild("StreamURL"));
        }
        ((ListView) findViewById(R.id.camera_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        hideSpinner();
        // Auto play needs the extra set to true and at least one camera; a missing extra counts as
        // false.
        if (getIntent().getBooleanExtra(EXTRA_AUTO_PLAY, false) && !streams.isEmpty())
            play(0);
    }

    private void play(int angle)
    {
        // angle is a list position, and it is valid because streams and the adapter's titles have
        // the same length.
        video.setVideoURI(Uri.parse(streams.get(angle)));
        video.start();
    }
}
