/*
 * Defines the route path strings the app navigates by, grouped in nested interfaces by area: overt
 * pages, messages, services and user pages. The first segment of a path matters beyond naming.
 * LoginedInterceptor lets any path beginning with "/public/" through without a signed-in user and
 * sends every other path to the login page first. UriReplaceServiceImpl matches incoming links
 * against these values, rewrites the service guide and plain web links onto URI_WEB, and treats
 * links starting with ProtocolUri.URI_PREFIX as in-app routes.
 */
package cn.com.norronix.gjj.route;

/**
 * 路由器，路由参数常量定义
 */
public class MainPageConstans {
    //启动
    public static final String URI_MAIN_START = "/public/start";
    //主导航页
    public static final String URI_MAIN_NAVIGATION = "/public/navigation";
    //协议内容
    public static final String URI_APP_ENTRY = "/public/appEntry";
    /**
     * Starts with "/user/", so the login interceptor lets this route open only for a signed-in
     * user.
     */
    public static final String URI_SCAN = "/user/scan";

    public static final String URI_LOAN_ENTRUST = "/service/loanEntrust";
    /**
     * UriReplaceServiceImpl opens both web links and the service guide through this route, passing
     * the target address as the "url" query parameter.
     */
    public static final String URI_WEB = "/public/web";
    public static final String URI_FILE_PREVIEW = "/public/filePre";


    /**
     * Marks custom-scheme links that are resolved to in-app routes rather than shown as web pages.
     */
    static public interface ProtocolUri {
        String URI_PREFIX = "ep-zkgjj:/";
    }

    public static final class Fragment {
        public interface POvert {
            //首页-楼盘搜索
            String URI_BUILDING = "/public/building";
            //首页-搜索
            String URI_SEARCH = "/public/search";
            String URI_ABOUT_US = "/public/aboutUs";
            /**
             * Unlike the other overt pages, this path starts with "/user/", so the loan calculator
             * needs login.
             */
            String URI_LOAN_CALCULATED = "/user/service/loanCalculated";
            //业务指南 - 服务大厅
            String URI_SERVICE_HALL = "/public/service/hall";

            String URI_SERVICE = "/public/service";
            //业务指南 - 银行网点
            String URI_SERVICE_BANK = "/public/service/bank";
            //业务指南 - 贷款楼盘
            String URI_SERVICE_LOAN_BUILDING = "/public/service/loanBuilding";
            //业务指南 - 贷款楼盘详情
            String URI_SERVICE_LOAN_BUILDING_DETAIL = "/public/service/loanBuildingDetail";

            //业务指南 - 服务大厅繁忙指数
            String URI_SERVICE_HALL_BUSY = "/public/service/hallBusy";
            String URI_NEWS ="/public/new" ;
            //业务指南 - 业务办理指南
            String URI_SERVICE_GUIDE = "/public/service/guide";
            //新闻详情
            String URI_NEWS_DETAIL ="/public/news/detail" ;

        }

        /**
         * Message routes start with "/message/", so neither the list nor the detail opens without
         * login.
         */
        public interface PMessage {
            //消息列表
            String URI_MESSAGE = "/message/list";
            //消息详情
            String URI_MESSAGE_DETAIL = "/message/detail";
        }

        /**
         * Mixes open and guarded routes: the feedback paths start with "/public/" and open without
         * login, while every "/service/" path requires it.
         */
        public interface PService {
            //用户服务-信息反馈
            String URI_FEEDBACK = "/public/query/feedback";
            String URI_FEEDBACK_DETAIL = "/public/query/feedbackDetail";
            String URI_ADD_FEEDBACK = "/public/query/addFeedback";
            //订阅短信
            String URI_TRANSACT_SUBSCRIBE_SMS = "/service/transact/subscribeSms";

            //证明打印
            String URI_PRINT_PROVE = "/service/print/prove";
            //业务办理-贷款签约
            String URI_CONFIRM_LOAN = "/service/transact/confirmLoan";
            //查询-月缴明细
            String URI_QUERY_LOAN_DEBIT = "/service/query/monthDebit";
            //查询-月缴明细-详情
            String URI_QUERY_LOAN_DEBIT_DETAIL = "/service/query/monthDebitDetail";
            //查询- 住房补贴
            String URI_QUERY_HOUSE_SUBSIDY = "/service/query/houseSubsidy";
            //查询- 住房补贴 - 详情
            String URI_QUERY_HOUSE_SUBSIDY_DETAIL = "/service/query/houseSubsidyDetail";

            //查询-账户
            String URI_QUERY_ACCOUNT = "/service/query/account";
            //查询-公积金账户详情
            String URI_QUERY_ACCOUNT_DETAIL = "/service/query/accountDetail";

            //查询-贷款
            String URI_QUERY_LOAN = "/service/query/loan";

            // 打印查询-贷款信息打印
            String URI_PRINT_LOAN_SETTLE = "/service/print/loanSettle";
            //查询-贷款-详情
            String URI_QUERY_LOAN_DETAIL = "/service/query/loanDetail";
            //查询-贷款-历史账户
            String URI_QUERY_LOAN_HISTORY = "/service/query/loanHistory";
            //查询-贷款-贷款进度
            String URI_QUERY_LOAN_PROGRESS = "/service/query/loanProgress";
            //查询-贷款-贷款进度-详情
            String URI_QUERY_LOAN_PROGRESS_DETAIL = "/service/query/loanProgressDetail";

            // 公积金提取
            String URI_EXTRACT_PROVIDENT_FUND = "/service/transact/extractProvidentFund";
            // 提取退休人员公积金
            String URI_EXTRACT_RETIREMENT = "/service/transact/extractRetirement";
            // 提取已购房并居住住房维修地铁建设公积金业务
            String URI_EXTRACT_PROPERTY = "/service/transact/extractProperty";

            // 提前退房还贷-申请签订还款协议
            String URI_TRANSACT_LOAN_AGREEMENT = "/service/transact/loanAgreement";

            //业务办理-撤销公积金贷款申请
            String URI_TRANSACT_REVOKE_LOAN = "/service/transact/revokeLoan";

            // 查询-日期选择
            String URI_QUERY_DATE_FILTER = "/service/query/dateFilter";
            //业务办理-提前还款备案
            String URI_BEFORE_REPAY = "/service/transact/beforeRepay";
            // 上传贷款资料
            String URI_UPLOAD_LOAN_DATA = "/service/transact/uploadLoanData";
            // 公积金贷款预约
            String URI_TRANSACT_LOAN_RESERVATION="/service/transact/loanReservation";
            //账户存缴证明
            String URI_DEPOSIT_PROOF="/service/deposit/proof";
            //电子证件查看
            String URI_ELECTRONIC_CREDENTIALS="/service/query/electronicCredentials";

        }

        /**
         * Only the paths here that start with "/public/" open without login. The "/user/" paths,
         * such as the profile, the ID-card check and phone binding, are sent to the login page
         * first. URI_VALIDATE_LOGIN is also named directly in LoginedInterceptor's exemption
         * check.
         */
        public interface PUser {
            //用户服务-登陆
            String URI_LOGIN = "/public/login";

            //用户中心-个人信息
            String URI_PROFILE = "/user/info";
            //身份证认证
            //身份证核查后，用于登陆第一步的验证，通过后跳转至设置密码页面
            String URI_VALIDATE_ID_CARD = "/user/validateIdCard";
            //第二步，设置密码
            String URI_SET_PASSWORD = "/public/setPassword";
            //第一步，账号+密码，用户登陆时验证账号密码
            String URI_VALIDATE_LOGIN = "/public/validateLogin";
            //发送验证码
            String URI_VERIFY_CODE = "/public/verifyCode";
            // 更换手机号码
            String URI_BIND_PHONE = "/user/bindPhone";
            // 绑定新手机号码
            String URI_BIND_NEW_PHONE = "/user/bindNewPhone";
        }

    }
}
