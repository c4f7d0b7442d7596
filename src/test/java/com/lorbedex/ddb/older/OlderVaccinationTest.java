package com.lorbedex.ddb.older;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.InformationRevisionActivity;
import com.lorbedex.ddb.activity.VaccinationsRevisionActivity;
import com.lorbedex.ddb.bean.VaccinationsBabyRevisionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J44: the older vaccination screens, opened by the main.imm menu command. */
@RunWith(RobolectricTestRunner.class)
public class OlderVaccinationTest {

    @Test
    public void theBabysNextShotAndItsVaccineInformation() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000044");
        b.seed("imm/vaccineindex.php", "[{\"babyid\":\"21\",\"babyname\":\"乐乐\",\"birthday\":\"2024-01-01\",\"monthday\":\"4月\","
                + "\"appointmenttime\":\"2024-06-03\",\"week\":\"1\",\"planday\":\"12\",\"notice\":\"接种前洗澡\",\"noticea\":\"带好接种本\","
                + "\"station\":{\"name\":\"社区卫生服务中心\",\"address\":\"和平路2号\"},\"imm\":[{\"immname\":\"百白破第二针\"}]}]");
        b.seed("imm/vaccinelist_month.php", "[{\"month\":\"出生\",\"list\":[{\"imm_id\":\"1\",\"name\":\"乙肝疫苗\",\"num\":\"1\",\"no\":\"1\",\"vactype\":\"1\",\"vactime\":\"2024-01-01\"}]},"
                + "{\"month\":\"1月龄\",\"list\":[{\"imm_id\":\"2\",\"name\":\"乙肝疫苗\",\"num\":\"2\",\"no\":\"2\",\"vactype\":\"1\",\"vactime\":\"\"}]}]");
        final VaccinationsRevisionActivity imm = Screens.open(VaccinationsRevisionActivity.class, Screens.command("main.imm"));
        Backend.await(() -> "乐乐".equals(Screens.text(imm, R.id.name)));
        assertEquals("社区卫生服务中心", Screens.text(imm, R.id.vaccinations_station_name));
        assertEquals("12", Screens.text(imm, R.id.day_num));
        assertTrue(Screens.text(imm, R.id.next).startsWith("距离下次接种（2024年06月03日"));
        assertEquals(1, ((ListView) imm.findViewById(R.id.next_imm_lv)).getCount());

        imm.findViewById(R.id.information).performClick();
        final InformationRevisionActivity info = Screens.next(imm, InformationRevisionActivity.class);
        assertEquals("21", ((VaccinationsBabyRevisionBean) info.getIntent().getSerializableExtra("babyMessage")).getBabyid());
        final RecyclerView months = info.findViewById(R.id.list);
        Backend.await(() -> months.getAdapter().getItemCount() == 2);
        assertTrue(b.lastParams("imm/vaccinelist_month.php").contains("\"babyid\":\"21\""));
    }

    @Test
    public void aBabyWithNoAppointmentShowsNone() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000044");
        b.seed("imm/vaccineindex.php", "[{\"babyid\":\"22\",\"babyname\":\"安安\",\"monthday\":\"1月\",\"appointmenttime\":\"\","
                + "\"week\":\"0\",\"planday\":\"\",\"notice\":\"\",\"noticea\":\"\",\"station\":{\"name\":\"\"},\"imm\":[]}]");
        final VaccinationsRevisionActivity imm = Screens.open(VaccinationsRevisionActivity.class, Screens.command("main.imm"));
        Backend.await(() -> "安安".equals(Screens.text(imm, R.id.name)));
        assertEquals("暂无", Screens.text(imm, R.id.next));
        assertEquals("0", Screens.text(imm, R.id.day_num));
    }
}
