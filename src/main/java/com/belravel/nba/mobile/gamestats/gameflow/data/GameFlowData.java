package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.common.android.xml.Node;

/** The game flow document of a game, kept as parsed; nothing reads into it yet. */
public class GameFlowData
{
    public final Node node;

    public GameFlowData(Node node)
    {
        this.node = node;
    }
}
