/*
 * Static helpers that inflate and fill the rows of a games list. categorizeGames groups ScoresGame
 * values into a map ordered by day. Day header rows and game rows are inflated by getHeaderView
 * and getGameView, wrapped in a CurrentGamesViewHolder of the matching Type, and filled by
 * addHeaderDetails or addGameDetails. Both addGameDetails forms share setTop and setTeam: one
 * reads a ScoresGame and adds a tap that opens GameStatsTabActivity, the other reads BoxScoreData
 * and adds no tap.
 */
package com.belravel.nba.mobile.home.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.scores.ScoresGame;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.ru.bb.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Game rows (teams, logos, scores, kick-off or status, venue) and date header rows, as the fixture
 * lists and the game centre show them. A tapped fixture opens its game centre.
 */
public class CurrentGamesView {

    /** The games by calendar day of their Date, days in order; throws on a Date it can't read. */
    public static Map<Date, List<ScoresGame>> categorizeGames(List<ScoresGame> games) throws ParseException {
        // The pattern covers only the leading yyyy-MM-dd, and parse ignores the rest. A value such
        // as yyyy-MM-ddT19:35 therefore maps to midnight of that day in the default time zone, so
        // games at 14:00 and 19:35 on one day share a key.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // TreeMap keeps its keys in ascending date order, so iterating the result walks the days
        // from the earliest.
        Map<Date, List<ScoresGame>> days = new TreeMap<>();
        for (ScoresGame game : games) {
            Date key = dayFormat.parse(game.date);
            if (!days.containsKey(key)) {
                days.put(key, new ArrayList<ScoresGame>());
            }
            // Within a day, games keep their input order.
            days.get(key).add(game);
        }
        return days;
    }

    public static View getHeaderView(Context context) {
        return inflate(context, R.layout.current_games_header);
    }

    public static View getGameView(Context context) {
        return inflate(context, R.layout.current_games_game);
    }

    private static View inflate(Context context, int layout) {
        // With no parent, the root layout parameters from the layout file are dropped, so width
        // and height are set explicitly on the next line.
        View view = LayoutInflater.from(context).inflate(layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public static void addHeaderDetails(CurrentGamesViewHolder holder, Date date) {
        // Shows the full weekday name, the day of the month and the full month name in the device
        // locale, with no year.
        holder.topTextView.setText(new SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(date));
    }

    public static void addGameDetails(final Context context, CurrentGamesViewHolder holder, final ScoresGame game) {
        setTop(holder, game.status, game.date, game.venue);
        setTeam(holder.homeName, holder.homeScore, holder.homeLogo, game.home_team, game.home_score, game.home_logo);
        setTeam(holder.awayName, holder.awayScore, holder.awayLogo, game.away_team, game.away_score, game.away_logo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the game id travels in the Intent, under
                // GameStatsTabActivity.EXTRA_GAME_ID.
                context.startActivity(new Intent(context, GameStatsTabActivity.class).putExtra(GameStatsTabActivity.EXTRA_GAME_ID, game.game_id));
            }
        });
    }

    /** The game centre's header: no click, it is the game shown. */
    public static void addGameDetails(Context context, CurrentGamesViewHolder holder, BoxScoreData data) {
        setTop(holder, data.status, data.date, data.venue);
        // A missing team leaves that side's name, score and logo views as they were.
        if (data.homeTeam != null) {
            setTeam(holder.homeName, holder.homeScore, holder.homeLogo, data.homeTeam.name, data.homeTeam.score, data.homeTeam.logoId);
        }
        if (data.awayTeam != null) {
            setTeam(holder.awayName, holder.awayScore, holder.awayLogo, data.awayTeam.name, data.awayTeam.score, data.awayTeam.logoId);
        }
    }

    /** The status when there is one, else the kick-off time of a yyyy-MM-ddTHH:mm date. */
    private static void setTop(CurrentGamesViewHolder holder, String status, String date, String venue) {
        // With no status and a Date of yyyy-MM-ddT19:35, the row shows 19:35 (characters 11 to
        // 15). A status such as FT wins over the time, and a Date under 16 characters with no
        // status leaves the text empty.
        if (TextUtils.isEmpty(status) && date != null && date.length() >= 16) {
            status = date.substring(11, 16);
        }
        holder.topTextView.setText(status);
        holder.venueTextView.setText(venue);
    }

    private static void setTeam(TextView name, TextView score, ImageView logo, String teamName, String teamScore, String logoId) {
        name.setText(teamName);
        score.setText(teamScore);
        // A null URL clears a recycled row's logo.
        Picasso.get().load(LogoFactory.logoUrl(logoId, LogoFactory.BackgroundType.ALT)).into(logo);
    }

    public static class CurrentGamesViewHolder extends RecyclerView.ViewHolder {

        public enum Type {
            HEADER,
            GAME
        }

        public TextView topTextView;
        TextView venueTextView, homeName, homeScore, awayName, awayScore;
        ImageView homeLogo, awayLogo;

        public CurrentGamesViewHolder(View view, Type type) {
            super(view);
            // A header row's layout is the TextView itself, so the team and venue fields stay null
            // and only addHeaderDetails may fill such a holder.
            if (type == Type.HEADER) {
                topTextView = (TextView) view;
                return;
            }
            topTextView = view.findViewById(R.id.current_games_status);
            venueTextView = view.findViewById(R.id.current_games_venue);
            homeName = view.findViewById(R.id.current_games_home_name);
            homeScore = view.findViewById(R.id.current_games_home_score);
            homeLogo = view.findViewById(R.id.current_games_home_logo);
            awayName = view.findViewById(R.id.current_games_away_name);
            awayScore = view.findViewById(R.id.current_games_away_score);
            awayLogo = view.findViewById(R.id.current_games_away_logo);
        }
    }
}
