/*
 * Builds standings filter data from one response node: the "Filters" child feeds the FilterData
 * base class, while the whole node is parsed again into standingsData.
 */
package com.belravel.nba.mobile.standings;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.statistics.player.data.FilterData;

public class StandingsFilterData extends FilterData {

        public StandingsData standingsData;

        public StandingsFilterData(Node node) {
            super(node.getChildWithName("Filters"));
            standingsData = new StandingsData(node);
        }
}
