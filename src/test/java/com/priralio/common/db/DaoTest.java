/*
 * Runs CommonDao, BodyDao and ListDao, reached through DB, against the app's database under
 * Robolectric. Each test starts from a fresh database. It inserts a few rows and checks that
 * fields read back, how each select orders and filters rows, that upDate returns the number of
 * rows changed, and that del removes only the given row.
 */
package com.priralio.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import com.priralio.common.TestSupport;
import com.priralio.common.db.dao.BodyDao;
import com.priralio.common.db.dao.CommonDao;
import com.priralio.common.db.dao.ListDao;
import com.priralio.common.db.original.BodyBean;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.db.original.ListBean;
import com.priralio.common.utils.Conts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three DAOs over the app's database, as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Before
    public void setUp() {
        // Without the reset, DB would keep the previous test's database after Robolectric creates
        // a new application.
        TestSupport.reset();
    }

    /**
     * Rows are compared by id, so order checks don't depend on the bean having equals.
     */
    private static List<Long> ids(List<CommonBean> rows) {
        List<Long> ids = new ArrayList<>();
        for (CommonBean row : rows) {
            ids.add(row.getId());
        }
        return ids;
    }

    /**
     * Lets an expected order be written as ids(a, b, c) and compared with the list built from
     * rows.
     */
    private static List<Long> ids(Long... ids) {
        return Arrays.asList(ids);
    }

    @Test
    public void commonDaoStoresQueriesUpdatesAndDeletesRecords() {
        CommonDao dao = DB.commonDao();
        CommonBean first = new CommonBean(5.5, 30, "morning");
        first.setCategory(Conts.type_run);
        first.setDateTime(1000);
        first.setTitle("t");
        first.setPunch(true);
        first.setIconId(7);
        first.setId(dao.insert(first));
        // Together with first, these give two runs at times 1000 and 2000 and a bike record at
        // 3000.
        long second = TestSupport.insert(Conts.type_run, 2000, 3, 20).getId();
        long bike = TestSupport.insert(Conts.type_bike, 3000, 12, 40).getId();

        CommonBean read = dao.selectId(first.getId());
        assertEquals(1000, read.getDateTime());
        assertEquals(Conts.type_run, read.getCategory());
        assertEquals(5.5, read.getTotalWork(), 0);
        assertEquals(30, read.getTimeLength(), 0);
        assertEquals("morning", read.getRemark());
        assertEquals("t", read.getTitle());
        assertTrue(read.isPunch());
        assertEquals(7, read.getIconId());

        // Runs come back newest first: second (2000) before first (1000).
        assertEquals(ids(second, first.getId()), ids(dao.selectByCategory(Conts.type_run)));
        // selectTime needs the exact time and the category, so the same time with bike finds
        // nothing.
        assertEquals(ids(second), ids(dao.selectTime(2000, Conts.type_run)));
        assertTrue(dao.selectTime(2000, Conts.type_bike).isEmpty());
        // select returns every record newest first, across all categories.
        assertEquals(ids(bike, second, first.getId()), ids(dao.select()));
        // Both bounds are inclusive, so the records at 1000 and at 2000 both come back.
        assertEquals(ids(second, first.getId()), ids(dao.selectTimeSpace(1000, 2000)));
        // The range 1000 to 3000 also holds both runs, but the category filter keeps only the bike
        // record.
        assertEquals(ids(bike), ids(dao.selectTimeSpaceByCategory(1000, 3000, Conts.type_bike)));
        assertEquals(ids(second), ids(dao.selectTimeSpaceByCategory(2000, 3000, Conts.type_run)));

        read.setTotalWork(8);
        // upDate returns the number of changed rows: 1 for an existing id, 0 for id 999, which
        // matches no row.
        assertEquals(1, dao.upDate(read));
        assertEquals(8, dao.selectId(first.getId()).getTotalWork(), 0);
        CommonBean unknown = new CommonBean();
        unknown.setId(999);
        assertEquals(0, dao.upDate(unknown));

        // del is given the bean read back from the database, whose id is that of first.
        dao.del(read);
        assertNull(dao.selectId(first.getId()));
        assertEquals(2, dao.select().size());
    }

    @Test
    public void bodyDaoKeepsWeightsByDate() {
        BodyDao dao = DB.bodyDao();
        BodyBean later = new BodyBean();
        later.setDateTime(2000);
        later.setWeight(61.5f);
        later.setId(dao.insert(later));
        BodyBean earlier = new BodyBean();
        earlier.setDateTime(1000);
        earlier.setWeight(62f);
        earlier.setId(dao.insert(earlier));

        assertEquals(61.5f, dao.selectId(later.getId()).getWeight(), 0);
        // selectByDate needs the exact stored time, so 1500, between the two weights, gives null.
        assertEquals(later.getId(), dao.selectByDate(2000).getId());
        assertNull(dao.selectByDate(1500));
        List<BodyBean> all = dao.select();
        // Unlike records, weights come back oldest first: earlier (1000) before later (2000).
        assertEquals(earlier.getId(), all.get(0).getId());
        assertEquals(later.getId(), all.get(1).getId());

        later.setWeight(60f);
        assertEquals(1, dao.upDate(later));
        assertEquals(60f, dao.selectId(later.getId()).getWeight(), 0);
        dao.del(later);
        assertEquals(1, dao.select().size());
    }

    @Test
    public void listDaoKeepsEntriesNewestFirstAndRefusesATakenId() {
        ListDao dao = DB.listDao();
        ListBean old = new ListBean();
        old.setCrteatDate(1000);
        old.setTitle("old");
        old.setId(dao.insert(old));
        ListBean fresh = new ListBean();
        fresh.setCrteatDate(2000);
        fresh.setTitle("fresh");
        fresh.setFinish(true);
        fresh.setId(dao.insert(fresh));

        assertEquals("fresh", dao.selectId(fresh.getId()).getTitle());
        assertTrue(dao.selectId(fresh.getId()).isFinish());
        // selectTime on list entries matches the creation date exactly, so only old comes back.
        assertEquals(old.getId(), dao.selectTime(1000).get(0).getId());
        assertEquals(1, dao.selectTime(1000).size());
        // select lists entries newest first: fresh (2000) before old (1000).
        assertEquals(fresh.getId(), dao.select().get(0).getId());
        assertEquals(old.getId(), dao.select().get(1).getId());

        old.setContent("done");
        assertEquals(1, dao.upDate(old));
        assertEquals("done", dao.selectId(old.getId()).getContent());
        ListBean copy = new ListBean();
        copy.setId(old.getId());
        // Inserting a bean whose id is already taken throws a constraint error instead of
        // replacing the row.
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(copy));

        dao.del(old);
        assertNull(dao.selectId(old.getId()));
        assertEquals(1, dao.select().size());
    }
}
