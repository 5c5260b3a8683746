// 详情模板共用的脚本：把 detail.js 里的 detail（文章或话题的 JSON）填进页面；
// 点击以约定的链接（praiseclick://、relatedarticle:///id///、image:///地址 ...）交给客户端处理，
// 客户端再调用下面的函数更新页面。
function text(id, value) {
  var node = document.getElementById(id);
  if (node && value != null) node.textContent = value;
}

function link(href, label) {
  var a = document.createElement('a');
  a.href = href;
  a.textContent = label;
  return a;
}

function render() {
  var d = window.detail || {};
  text('title', d.title || d.question);
  text('source', d.source || d.user || d.answerUserName);
  text('time', d.publishtime || d.created);
  if (d.authorInfo) {
    text('author', d.authorInfo.userName);
    document.getElementById('author').onclick = function () { location.href = 'relatedauthor://' + d.authorInfo.userID; };
    location.href = 'showauthor:///';
  } else if (d.xyAccountInfo) {
    text('author', d.xyAccountInfo.topic);
    document.getElementById('author').onclick = function () { location.href = 'subcribe:///mydynamic///'; };
    document.getElementById('follow').href = 'subcribe:///relatedAuthor///';
    text('follow', '订阅');
    location.href = 'showauthor:///';
  }
  document.getElementById('content').innerHTML = d.content || d.answer || '';
  var media = document.getElementById('media');
  (d.images || []).forEach(function (group) {
    (group.imagearray || []).forEach(function (image) {
      var img = document.createElement('img');
      img.src = image.imageUrl;
      img.onclick = function () { location.href = 'image:///' + image.imageUrl; };
      media.appendChild(img);
      if (image.summary) media.appendChild(document.createTextNode(image.summary));
    });
  });
  (d.videos || []).forEach(function (group) {
    (group.videoarray || []).forEach(function (video) {
      media.appendChild(link('video:///' + video.videoUrl, '播放视频'));
    });
  });
  var related = document.getElementById('related');
  (d.related || []).forEach(function (r) {
    var item = document.createElement('div');
    item.appendChild(link('relatedarticle:///' + r.relId + '///', r.title));
    related.appendChild(item);
  });
}

// 客户端先传存下的字号（-5、0、5、10），之后传与上次的差
var fontSize = 16;
function changeFontSize(size) {
  fontSize += Number(size) * 2 / 5;
  document.body.style.fontSize = fontSize + 'px';
}

function isPraised(praised) {
  text('praise', praised ? '已赞' : '赞');
}

function cancelPraised() {
  isPraised(false);
}

function changeFollowImg(following) {
  text('follow', following == 1 ? '已关注' : '关注');
}

function isShare(show) {
  document.getElementById('share').style.display = show ? 'none' : 'block';
}

function isWx(wx) {
}

function commentPraise(ids) {
}

function getCurrUserId(id) {
  window.currUserId = id;
}

function vote(siteId, userId) {
  text('vote', '已参与');
}

function funFromjs() {
}

window.onload = render;
