/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.entrance.entity;

import com.efun.core.callback.EfunPayCallBack;
import com.efun.sdk.entrance.constant.EfunPayType;

public class EfunPayEntity extends EfunRoleEntity<EfunPayCallBack> {
	public void setProductId(String productId) { put("productId", productId); }

	public void setPayMoney(String payMoney) { put("payMoney", payMoney); }

	public void setPayStone(String payStone) { put("payStone", payStone); }

	public void setPayType(EfunPayType payType) { put("payType", payType); }

	public void setRemark(String remark) { put("remark", remark); }
}
