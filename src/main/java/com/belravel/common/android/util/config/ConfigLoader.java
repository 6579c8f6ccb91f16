package com.belravel.common.android.util.config;

import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

public class ConfigLoader
{
    /** The config document shipped as raw resource of that name, or null when there is none. */
    public static Node retrieveConfig(String configName)
    {
        int id = BaseConfig.appContext.getResources().getIdentifier(configName, "raw", BaseConfig.appContext.getPackageName());
        return id == 0 ? null : NodeFactory.nodeFromRawXmlResource(BaseConfig.appContext, id);
    }
}
