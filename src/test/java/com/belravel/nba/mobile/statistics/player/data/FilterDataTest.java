/*
 * Checks FilterData built from a filters XML document. A filter with no chosen item reports its
 * first item as the selection, keyed by its QueryParam, and setFilterSelection replaces that
 * entry. Lookups by type or query parameter give null when nothing matches, including when the
 * document is null.
 */
package com.belravel.nba.mobile.statistics.player.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.NodeFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterDataTest
{
    @Test
    public void aFilterWithoutASelectionSendsItsFirstItemAndAPickReplacesIt()
    {
        // The scroller filter lists r1 before r2 and marks neither as chosen, so the expected
        // default is r1 at position 0.
        FilterData data = new FilterData(NodeFactory.nodeFromString("<Filters><Filter Type=\"scroller\" QueryParam=\"round\">"
                + "<FilterItem Id=\"r1\" Name=\"Round 1\"/><FilterItem Id=\"r2\" Name=\"Round 2\"/></Filter></Filters>"));
        FilterData.Filter round = data.getFilterByType(FilterData.Filter.Type.SCROLLER);
        assertEquals(Collections.singletonMap("round", "r1"), data.getSelections());
        assertEquals(0, round.positionOfItem(data.getCurrentSelection(round)));
        data.setFilterSelection(round, "r2");
        assertEquals(Collections.singletonMap("round", "r2"), data.getSelections());
        assertEquals(1, round.positionOfItem("r2"));
        // The document has no DROPDOWN filter, so this lookup by type yields null.
        assertNull(data.getFilterByType(FilterData.Filter.Type.DROPDOWN));
    }

    @Test
    public void aDocumentWithoutFiltersHasNone()
    {
        // A null node stands for a document without filters: the test expects an empty filter list
        // and an empty selection map, not an exception.
        FilterData data = new FilterData(null);
        assertTrue(data.filters.isEmpty() && data.getSelections().isEmpty());
        assertNull(data.getFilterByQueryParam("compId"));
    }
}
