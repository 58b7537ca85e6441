// Stand-in for the Baidu map SDK's WalkingRouteResult (this search is never asked for).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
