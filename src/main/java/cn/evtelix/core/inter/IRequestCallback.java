/*
 * VolleyRequest calls onResponse for server replies and network errors alike.
 */
package cn.evtelix.core.inter;

import cn.evtelix.core.entity.ResultInfo;

public interface IRequestCallback {

    void onResponse(ResultInfo resultInfo);
}
