/*
 * Shows a scrolling list of upcoming venue events and opens a web page for the one tapped. The
 * loading base class is given a resource path and the EventsData type, then hands the loaded
 * result to onDataAvailable, which fills the adapter. A row tap comes back through the adapter to
 * onItemClick, which starts WebActivity on that event's detail URL.
 */
package com.belravel.nba.mobile.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.nba.mobile.calendar.events.EventsData;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.ru.bb.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class EventsCalendarActivity extends RxLoadingActivity<EventsData> implements EventsCalendarAdapter.OnItemClickListener {

    /**
     * Created with the activity and attached in onCreate; it shows no rows until onDataAvailable
     * supplies data.
     */
    private EventsCalendarAdapter mEventsCalendarAdapter = new EventsCalendarAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_events_calendar);

        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mEventsCalendarAdapter);
        // The activity itself is the click listener, so row taps arrive at onItemClick below.
        mEventsCalendarAdapter.setOnItemClickListener(this);

        setTitle("UPCOMING EVENTS");
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers the getString lookup until subscription and emits that single string
        // as the path to load.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_EVENTS_LIST);
            }
        });
    }

    @Override
    protected void onDataAvailable(EventsData loadedData) {
        // The spinner is hidden only after the adapter has the data and can draw rows.
        mEventsCalendarAdapter.setEventsData(loadedData);
        hideSpinner();
    }

    @Override
    protected Class<EventsData> getClazz() {
        // Tells the loading base class which type the loaded content is turned into.
        return EventsData.class;
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, EventsCalendarActivity.class);
    }

    @Override
    public void onItemClick(VenueEvent venueEvent) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("Web activity extra title", venueEvent.title);
        // The URL is the base_url resource with the event id appended: base "B" and id 42 give
        // "B/Event/DetailHtml/42".
        intent.putExtra("Web activity extra url", getString(R.string.base_url) + "/Event/DetailHtml/" + venueEvent.id);
        intent.putExtra("Web activity extra analytics major res", "WEB_POD");
        intent.putExtra("Web activity extra analytics minor res", venueEvent.id);
        startActivity(intent);
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_event_calendar;
    }
}
