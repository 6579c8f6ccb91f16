/*
 * Binds an EventsData list to RecyclerView rows, each showing an event's title, its date in the
 * device locale, and its time with sub-venue. Data arrives through setEventsData, which redraws
 * all rows; until then the row count is zero. A row click re-reads the event from the current data
 * by adapter position and passes it to the single registered OnItemClickListener.
 */
package com.belravel.nba.mobile.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.calendar.events.EventsData;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.ru.bb.R;

import java.text.DateFormat;

public class EventsCalendarAdapter extends RecyclerView.Adapter<EventsCalendarAdapter.EventsCalendarViewHolder> {

    /**
     * Set when the adapter is attached to its RecyclerView; bind reads its locale, and
     * RecyclerView binds rows only once attached.
     */
    private Context mContext;
    private EventsData mEventsData;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    public EventsCalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving the actual attaching to RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_events_calendar, parent, false);

        return new EventsCalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventsCalendarViewHolder viewHolder, int position) {

        final VenueEvent venueEvent = mEventsData.get(position);

        viewHolder.bind(venueEvent);
    }

    @Override
    public int getItemCount() {
        // A null data set counts as zero rows, so no row is bound and onBindViewHolder never reads
        // data that has not been set.
        return mEventsData == null ? 0 : mEventsData.size();
    }

    public void setEventsData(EventsData eventsData) {
        mEventsData = eventsData;
        // notifyDataSetChanged redraws every row, since nothing records which events changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Only one listener is kept; a later call replaces it, and null stops click delivery.
        mOnItemClickListener = onItemClickListener;
    }

    public class EventsCalendarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mDescriptionTextView;
        private TextView mDateTextView;
        private TextView mTimeAndVenueTextView;

        public EventsCalendarViewHolder(View itemView) {
            super(itemView);

            // The whole row is the click target, not a single text view.
            itemView.setOnClickListener(this);

            mDescriptionTextView = itemView.findViewById(R.id.description);
            mDateTextView = itemView.findViewById(R.id.date);
            mTimeAndVenueTextView = itemView.findViewById(R.id.time_and_venue);
        }

        @Override
        public void onClick(View v) {
            // The event is looked up from the current data when the click happens, not captured at
            // bind time. A row whose position is not known since the data changed is not looked up.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            final VenueEvent venueEvent = mEventsData.get(getAdapterPosition());
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(venueEvent);
            }
        }

        public void bind(VenueEvent venueEvent) {
            mDescriptionTextView.setText(venueEvent.title);

            try {
                // Formats the date as MEDIUM in the configured locale; any failure here, such as a
                // null date, is logged and does not stop the other two fields from being set.
                java.text.DateFormat formatter = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, mContext.getResources().getConfiguration().locale);
                mDateTextView.setText(formatter.format(venueEvent.date));
            } catch (Exception e) {
                DLog.e("Error in date format", e);
            }

            // Joins the two fields with " | ", so "7:00 PM" and "Main Hall" give "7:00 PM | Main
            // Hall".
            mTimeAndVenueTextView.setText(String.format("%s | %s", venueEvent.time_formatted, venueEvent.subVenue));
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the event of the tapped row, looked up at click time.
         */
        void onItemClick(VenueEvent venueEvent);
    }
}
