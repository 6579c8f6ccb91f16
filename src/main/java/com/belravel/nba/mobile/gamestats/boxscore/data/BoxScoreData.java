/*
 * Parses a game's box score node into plain serializable fields. The constructor reads the header
 * texts and builds the two BoxScoreTeam objects. It then fills the resource map, the stat sections
 * and the recent games from their container children. An absent container leaves its collection
 * empty, and an absent team leaves its field null.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One game's box score: state, teams, the tab resources (each a list of buttons), the stat
 * sections and the recent encounters of the two teams.
 */
public class BoxScoreData implements Serializable
{
    public enum BoxState
    {
        PREVIEW, CURRENT, FINAL
    }

    public String gameId;
    /**
     * Stays PREVIEW when the State text matches none of the values.
     */
    public BoxState box_state = BoxState.PREVIEW;
    public String status;
    public String date;
    public String venue;
    public BoxScoreTeam homeTeam;
    public BoxScoreTeam awayTeam;
    /**
     * Keyed by each Resource's Id text; a later Resource with the same Id replaces the earlier
     * one.
     */
    public HashMap<String, Resource> resources = new HashMap<>();
    public List<BoxScoreStatList> statsSections = new ArrayList<>();
    public List<RecentGame> recentGames = new ArrayList<>();

    public BoxScoreData(Node node)
    {
        this(node, node.getTextForChild("GameId"));
    }

    /**
     * Lets the caller give the id, so the GameId child is not read.
     */
    public BoxScoreData(Node node, String gameId)
    {
        this.gameId = gameId;
        // Compares each constant's name with the State text ignoring case, so "Final" selects
        // FINAL.
        for (BoxState state : BoxState.values())
        {
            if (state.name().equalsIgnoreCase(node.getTextForChild("State")))
                box_state = state;
        }
        status = node.getTextForChild("Status");
        date = node.getTextForChild("Date");
        venue = node.getTextForChild("Venue");
        // Readers must allow for a null team when this child is missing.
        if (node.hasChildWithName("HomeTeam"))
            homeTeam = new BoxScoreTeam(node.getChildWithName("HomeTeam"));
        if (node.hasChildWithName("AwayTeam"))
            awayTeam = new BoxScoreTeam(node.getChildWithName("AwayTeam"));

        Node resourcesNode = node.getChildWithName("Resources");
        if (resourcesNode != null)
        {
            for (Node n : resourcesNode.getChildrenWithName("Resource"))
                resources.put(n.getTextForChild("Id"), new Resource(n));
        }

        // Each Stats child becomes one BoxScoreStatList, kept in document order.
        Node statsNode = node.getChildWithName("StatsSection");
        if (statsNode != null)
        {
            for (Node n : statsNode.getChildrenWithName("Stats"))
                statsSections.add(new BoxScoreStatList(n));
        }

        Node recentNode = node.getChildWithName("RecentGames");
        if (recentNode != null)
        {
            for (Node n : recentNode.getChildrenWithName("RecentGame"))
                recentGames.add(new RecentGame(n));
        }
    }

    public static class Resource implements Serializable
    {
        public List<Button> buttons = new ArrayList<>();

        /**
         * Buttons keep the document order of the Button children.
         */
        public Resource(Node node)
        {
            for (Node n : node.getChildrenWithName("Button"))
                buttons.add(new Button(n));
        }

        /** A <Button> of a resource; the field names follow its child elements. */
        public static class Button implements Serializable
        {
            public String Title;
            public String Type;
            public String URL;

            public Button(Node node)
            {
                Title = node.getTextForChild("Title");
                Type = node.getTextForChild("Type");
                URL = node.getTextForChild("URL");
            }
        }
    }
}
