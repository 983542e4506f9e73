package com.torvebex.powersale.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torvebex.powersale.Entity.CompanyParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.torvebex.powersale.AppTest;

@RunWith(AppTest.Runner.class)
public class DataSharedPreferencesTest {

    @Test
    public void keepsACachedObjectUntilRemoved() {
        CompanyParams params = new CompanyParams();
        params.setCompanyId(1002);
        params.setCustomerIds("1002,1004");
        DataSharedPreferences.writeCache("cache_company_params", params);

        CompanyParams read = DataSharedPreferences.readSingleCache("cache_company_params", CompanyParams.class);
        assertEquals(1002, read.getCompanyId());
        assertEquals("1002,1004", read.getCustomerIds());

        DataSharedPreferences.remove("cache_company_params");
        assertNull(DataSharedPreferences.readSingleCache("cache_company_params", CompanyParams.class));
    }

    @Test
    public void returnsAPlainValueOfTheDefaultsType() {
        assertEquals("0", DataSharedPreferences.get("BIND", "0"));
        DataSharedPreferences.set("BIND", "1");
        DataSharedPreferences.set("count", 3);
        assertEquals("1", DataSharedPreferences.get("BIND", "0"));
        assertEquals(3, DataSharedPreferences.get("count", 0));
    }
}
