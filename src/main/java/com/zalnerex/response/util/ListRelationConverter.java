/*
 * A greenDAO converter that stores a list of RelationBean in one string column as JSON, using
 * GsonUtil in both directions.
 */
package com.zalnerex.response.util;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.db.bean.RelationBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * table 多关系表转换
 */

public class ListRelationConverter implements PropertyConverter<List<RelationBean>, String> {
    @Override
    public List<RelationBean> convertToEntityProperty(String databaseValue) {
        AppMethodBeat.i(12646);
        if (TextUtils.isEmpty(databaseValue)) {
            AppMethodBeat.o(12646);
            return null;
        } else {
            // Malformed stored text yields null or a partial list, as returned by
            // GsonUtil.toObjectList.
            List<RelationBean> list = GsonUtil.toObjectList(databaseValue, RelationBean.class);
            AppMethodBeat.o(12646);
            return list;
        }
    }

    @Override
    public String convertToDatabaseValue(List<RelationBean> entityProperty) {
        AppMethodBeat.i(12650);
        // Null and empty lists are both stored as "", and "" reads back as null, so an empty list
        // does not come back empty.
        if (entityProperty == null || entityProperty.isEmpty()) {
            AppMethodBeat.o(12650);
            return "";
        } else {
            String str = GsonUtil.toJsonStr(entityProperty);
            AppMethodBeat.o(12650);
            return str;
        }
    }
}
