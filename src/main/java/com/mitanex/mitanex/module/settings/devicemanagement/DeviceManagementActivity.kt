/*
 * Lists the user's devices in a RecyclerView driven by a FlexibleAdapter, which starts empty.
 * DeviceModule is constructed with this activity at the end of onCreate, and the presenter is told
 * on every onResume. The presenter's calls to showDevices replace the whole list. Each Device
 * becomes a DeviceManagementItem carrying its id, name, a display status and an optional platform
 * icon. Tapping an item forwards to the presenter's showActions.
 */
package com.mitanex.mitanex.module.settings.devicemanagement

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.device.DeviceModule
import app.device.DevicePresenter
import app.device.DeviceView

import com.mitanex.mitanex.model.Device
import com.mitanex.mitanex.model.PlatformType

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

import decoration.DecorationFactory
import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter

import app.util.lightGreyColor
import app.util.primaryColor

class DeviceManagementActivity: DeviceView() {

    // Drawable for each platform, by the platform's position in its enum
    private fun getPlatformIcon(platformType: PlatformType) =
        when (platformType.ordinal) {
            // The mapping is keyed on the ordinal, not the constant, so reordering PlatformType
            // changes which icon each platform gets. Ordinals 2 and 6 yield null, meaning no icon,
            // and any ordinal above 6 throws.
            0, 3 -> 2131231083
            1 -> 2131231156
            2, 6 -> null
            4 -> 2131230940
            5 -> 2131231005
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * A local device always shows as CURRENT_DEVICE, even when its stored status is LOCKED or
     * ADMIN_LOCKED.
     */
    private fun Device.getStatusType() = if (this.isLocalDevice) {
            DeviceManagementItem.DeviceStatus.CURRENT_DEVICE
        } else {
            // There is no else branch in this when expression, so these three cases must cover
            // every Device.Status.
            when (status) {
                Device.Status.ACTIVE -> DeviceManagementItem.DeviceStatus.ACTIVE
                Device.Status.ADMIN_LOCKED -> DeviceManagementItem.DeviceStatus.ADMIN_LOCKED
                Device.Status.LOCKED -> DeviceManagementItem.DeviceStatus.LOCKED
            }
        }

    private var presenter: DevicePresenter? = null
    /**
     * The list is empty until the first showDevices call swaps in real items.
     */
    private val adapter = ItemAdapter(emptyList<DeviceManagementItem>())

    override fun setPresenter(presenter: DevicePresenter?) {
        this.presenter = presenter
    }

    override fun showDevices(devices: List<Device>) {
        // The whole data set is replaced on each call rather than merged. The trailing lambda runs
        // when an item is tapped and forwards to the presenter.
        adapter.updateDataSet(devices.map { DeviceManagementItem(it.id, it.name, it.getStatusType(), getPlatformIcon(it.platformType)) {
                presenter?.showActions(it)
        } })
    }

    fun getPresenter(): DevicePresenter? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "Device Management"

        val recyclerView = RecyclerView(this)
        recyclerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                              ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView.layoutManager = SmoothScrollLinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.setBackgroundColor(primaryColor(this))
        recyclerView.addItemDecoration(
                DecorationFactory.DecorationBuilder(this)
                    .withDefaults()
                    .size(1)
                    .color(lightGreyColor(this))
                    .build())
        setContentView(recyclerView)

        // This is constructed after the RecyclerView and adapter are attached, so a showDevices
        // call arriving from here has a list to fill.
        DeviceModule(this)
    }

    override fun onResume() {
        super.onResume()
        // The presenter hears of every return to the screen, and nothing happens while it is still
        // null.
        presenter?.onResume()
    }

}
